/*
 * Lists GeoAddress search results in a RecyclerView and reports which one the user tapped. Each
 * row is inflated from item_search_location_list and bound by LocationViewHolder. The holder
 * stores the address it is bound to. On click it passes that address to the listener that was
 * given to the adapter. The holder is an inner class so its click handler can reach that listener.
 */
package location.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.NorneNo.KurskRollStreet.R
import com.norneno.data.dto.geolocation.GeoAddress

import extensions.lazyView

import adapter.BaseAdapter

class LocationAdapter(val listener: (model: GeoAddress?) -> Unit) : BaseAdapter() {

    override fun onBindItemHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as LocationViewHolder, position)
    }

    fun bindItem(holder: LocationViewHolder, position: Int) {
        val model = getItem(position)
        holder.bind(model as GeoAddress)
    }

    override fun onCreateItemHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LocationViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_search_location_list, parent, false))
    }

    inner class LocationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * This is null until the first bind and is replaced on each rebind, so a recycled row
         * reports the address it currently shows.
         */
        private var address: GeoAddress? = null

        private val iconView: ImageView by itemView.lazyView(R.id.item_location_icon)
        private val nameView: TextView by itemView.lazyView(R.id.item_location_name)
        private val descriptionView: TextView by itemView.lazyView(R.id.item_location_description)

        init {
            itemView.setOnClickListener {
                listener(address)
            }
        }

        fun bind(model: GeoAddress) {
            address = model
            iconView.setImageResource(R.drawable.ic_mappin)
            nameView.text = model.display

            val description = model.description
            // An empty description sets the view to GONE, so the row leaves no space for it.
            if (description.isNotEmpty()) {
                descriptionView.visibility = View.VISIBLE
                descriptionView.text = description
            } else {
                descriptionView.visibility = View.GONE
            }
        }
    }
}
