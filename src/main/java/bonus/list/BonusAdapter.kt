/*
 * Shows BonusReport items in a RecyclerView. onCreateItemHolder inflates list_item_bonus for each
 * row and wraps it in a BonusViewHolder. onBindItemHolder casts the holder, takes the item from
 * getItem and passes it to the row view's own bind.
 */
package bonus.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.NorneNo.KurskRollStreet.R
import com.norneno.data.dto.bonuses.BonusReport
import com.norneno.presentation.feature.bonus.view.BonusItemView

import adapter.BaseAdapter

class BonusAdapter : BaseAdapter() {

    override fun onBindItemHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as BonusViewHolder, position)
    }

    fun bindItem(holder: BonusViewHolder, position: Int) {
        val model = getItem(position)
        holder.bind(model as BonusReport)
    }

    override fun onCreateItemHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BonusViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_bonus, parent, false))
    }

    class BonusViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The cast requires the root of list_item_bonus to be a BonusItemView; any other root
         * throws ClassCastException when the holder is created.
         */
        private val bonusView: BonusItemView = itemView as BonusItemView

        fun bind(bonusReport: BonusReport) {
            bonusView.bind(bonusReport)
        }
    }
}
