/*
 * Shows a menu item passed as a Parcelable under "food" and builds the rest of the screen in bind,
 * which reruns whenever a size is tapped. Price, macros and the add button all follow the food's
 * chosen parameter. The button either opens the modifiers screen or calls addToBasket, which
 * merges the item into the basket and pops back past the item_details entry.
 */
package item

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import base.BaseFragment
import com.NorneNo.KurskRollStreet.R
import com.norneno.data.dto.cart.CartItem
import com.norneno.data.dto.foods.Food
import com.norneno.domain.Basket
import com.norneno.domain.di.component.AppComponent
import com.norneno.presentation.base.view.toolbar.FSToolbar
import com.norneno.presentation.feature.menu.view.priceText
import com.norneno.presentation.feature.modifiers.view.HeaderMacrosView
import screens.Screens
import utils.getRouter

/**
 * The details of a menu item: description, sizes, price and macros; adds it to the basket, through
 * the choice of modifiers where the size has them.
 */
class ItemDetailsFragment : BaseFragment() {

    override fun inject(component: AppComponent) = component.inject(this)

    /**
     * Read from the arguments on every access; a missing "food" throws at the !!.
     */
    private val food: Food
        get() = requireArguments().getParcelable("food")!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_item_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<FSToolbar>(R.id.item_toolbar).apply {
            setTitle(food.name)
            navigationClickListener = { requireActivity().onBackPressed() }
        }
        view.findViewById<TextView>(R.id.item_description).text = food.description
        bind(view)
    }

    private fun bind(view: View) {
        // Read once, so the rest of bind and its click handlers use one reference.
        val food = food
        val parameter = food.chosenParameter
        view.findViewById<LinearLayout>(R.id.item_parameters).apply {
            removeAllViews()
            // Choices appear only with two or more sizes; with three sizes and the second chosen,
            // the rows begin "○ ", "● ", "○ ".
            food.parameters.orEmpty().takeIf { it.size > 1 }?.forEachIndexed { index, it ->
                addView(TextView(context).apply {
                    text = (if (index == food.chosenParameterPosition) "● " else "○ ") + it.getFullDescription()
                    setPadding(0, 16, 0, 16)
                    setOnClickListener {
                        food.chosenParameterPosition = index
                        // Reruns all of bind; the removeAllViews calls keep a re-bind from
                        // stacking views.
                        bind(view)
                    }
                })
            }
        }
        // Parts that come out empty are dropped, so an empty size description leaves only the
        // price.
        view.findViewById<TextView>(R.id.item_price).text =
            listOf(parameter.getFullDescription(), priceText(view.context, parameter.cost)).filter { it.isNotEmpty() }.joinToString(" · ")
        view.findViewById<FrameLayout>(R.id.item_macros).apply {
            removeAllViews()
            addView(HeaderMacrosView(context).apply { bind(parameter) })
        }
        view.findViewById<TextView>(R.id.item_add).apply {
            setText(if (parameter.isHaveModifiers) R.string.menu_choose_modifiers else R.string.menu_add)
            setOnClickListener {
                if (parameter.isHaveModifiers) getRouter().navigate(Screens.modifiers(food), false)
                else addToBasket(basket, food)
            }
        }
    }
}

/**
 * Puts the food with its chosen size and modifiers into the basket (one more of an equal line),
 * clears the chosen modifiers and goes back to the menu.
 */
fun Fragment.addToBasket(basket: Basket, food: Food) {
    val item = CartItem(food, food.chosenParameter)
    // Free lines are never merged; an equal non-free line gets one more, otherwise the new item is
    // added.
    basket.items.firstOrNull { !it.isFreeItem && it.isClone(item) }?.incCount() ?: basket.items.add(item)
    // Runs after the item is built and placed, so the next choice starts without modifiers.
    food.chosenParameter.clearModifiers()
    parentFragmentManager.popBackStack("item_details", FragmentManager.POP_BACK_STACK_INCLUSIVE)
}
