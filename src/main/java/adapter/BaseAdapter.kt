package adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * List adapter over a plain list of items; subclasses create and bind the rows.
 */
abstract class BaseAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Setting the items redraws the whole list.
     */
    var items: List<Any?> = emptyList()
        set(value) {
            // Copied, so later changes to the caller's list do not reach the adapter without a
            // notify.
            field = value.toList()
            notifyDataSetChanged()
        }

    abstract fun onCreateItemHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    abstract fun onBindItemHolder(holder: RecyclerView.ViewHolder, position: Int)

    /**
     * An index out of range gives null, the same as a null item.
     */
    fun getItem(position: Int): Any? = items.getOrNull(position)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        onCreateItemHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindItemHolder(holder, position)
    }
}
