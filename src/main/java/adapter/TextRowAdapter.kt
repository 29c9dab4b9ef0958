package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.NorneNo.KurskRollStreet.R

/**
 * A list of plain text rows: [text] gives an item's row text and a tap on a row hands the item to
 * [onItemClick].
 */
class TextRowAdapter(
    private val text: (Any?) -> CharSequence,
    private val onItemClick: (Any?) -> Unit = {},
) : BaseAdapter() {

    // The row layout's root must be a TextView; onBindItemHolder casts the item view to one.
    override fun onCreateItemHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_left_menu, parent, false)) {}

    override fun onBindItemHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        (holder.itemView as TextView).text = text(item)
        // Set on each bind, so a reused row hands over its current item.
        holder.itemView.setOnClickListener { onItemClick(item) }
    }
}
