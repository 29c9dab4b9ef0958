/*
 * Lists every modifier of the food's chosen size, flattened across its groups, then one last row
 * that shows the calculated price and adds the food to the basket. A tap on a modifier either
 * raises its count or clears it, depending on how many its group already holds. The whole list
 * then redraws, so counts and price update.
 */
package modifiers

import adapter.TextRowAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import com.NorneNo.KurskRollStreet.R
import com.norneno.data.dto.foods.Food
import com.norneno.data.dto.foods.Modifier
import com.norneno.domain.di.component.AppComponent
import com.norneno.presentation.base.view.toolbar.FSToolbar
import com.norneno.presentation.feature.menu.view.priceText
import item.addToBasket
import utils.format

/**
 * The modifiers of a menu item's chosen size: a tap takes one more of a modifier (up to its
 * group's maximum) or, when there is no room left, drops it; the last row adds the item to the
 * basket.
 */
class ModifiersFragment : BaseFragment() {

    override fun inject(component: AppComponent) = component.inject(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The food must be passed under the "food" key; without it this throws.
        val food = requireArguments().getParcelable<Food>("food")!!
        val parameter = food.chosenParameter
        view.findViewById<FSToolbar>(R.id.list_toolbar).apply {
            setTitle(food.name)
            navigationClickListener = { requireActivity().onBackPressed() }
        }
        // A unique object marks the last row; any item that is not a Modifier is treated as that
        // row.
        val addRow = Any()
        // lateinit lets the click handler refer to the adapter it is being built into.
        lateinit var adapter: TextRowAdapter
        adapter = TextRowAdapter(
            text = {
                if (it is Modifier) {
                    if (it.count > 0) getString(R.string.modifier_row_count, it.name, it.cost.format(), it.count)
                    else getString(R.string.modifier_row, it.name, it.cost.format())
                } else getString(R.string.menu_add_price, priceText(requireContext(), parameter.getCalculatedPrice()))
            },
            onItemClick = {
                if (it is Modifier) {
                    val group = parameter.categoryModifiers.first { group -> group.modifiers.orEmpty().contains(it) }
                    // Takes the sum of all counts in the group. With a maximum of 2 and counts 1
                    // and 1, taken is 2, so the tapped modifier is cleared instead of raised.
                    val taken = group.modifiers.orEmpty().sumOf { modifier -> modifier?.count ?: 0 }
                    if (taken < group.maximumCount) it.incCount() else it.clearCount()
                    adapter.notifyDataSetChanged()
                } else addToBasket(basket, food)
            }
        )
        adapter.items = parameter.categoryModifiers.flatMap { it.modifiers.orEmpty().filterNotNull() } + addRow
        view.findViewById<RecyclerView>(R.id.list_recycler).adapter = adapter
    }
}
