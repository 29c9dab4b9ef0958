package com.norneno.presentation.feature.main.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.NorneNo.KurskRollStreet.R
import com.norneno.data.dto.leftmenu.MenuItem
import com.norneno.data.dto.leftmenu.MenuTypeItem

/**
 * Side menu rows as plain text. The header row shows the app name; the socials row, which has no
 * text, is left out: the social networks follow it as rows of their own (additional.socialsAdapter).
 */
class LeftMenuAdapter(private val onItemClick: (MenuItem) -> Unit) :
    RecyclerView.Adapter<LeftMenuAdapter.ItemHolder>() {

    var items: List<MenuItem> = emptyList()
        set(value) {
            // Socials rows are dropped, so positions here differ from positions in the list given.
            field = value.filter { it.type != MenuTypeItem.SOCIALS }
            // Every assignment redraws all rows.
            notifyDataSetChanged()
        }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_left_menu, parent, false)
        return ItemHolder(view as TextView)
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = items[position]
        val isHeader = item.type == MenuTypeItem.HEADER
        // The header's text comes from resources, and its title is ignored.
        holder.text.text = if (isHeader) holder.text.context.getString(R.string.app_name) else item.title
        holder.text.setTypeface(null, if (item.bold || isHeader) Typeface.BOLD else Typeface.NORMAL)
        // The listener is set on each bind, so a reused row reports its current item. The header
        // is clickable too.
        holder.text.setOnClickListener { onItemClick(item) }
    }

    class ItemHolder(val text: TextView) : RecyclerView.ViewHolder(text)
}
