package com.norneno.presentation.feature.menu.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.NorneNo.KurskRollStreet.R
import com.norneno.data.dto.foods.Food
import com.norneno.data.pref.LocationPref
import utils.format

/**
 * One food in the menu list: name, description, price and the favorite mark.
 */
class FoodItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * How a food row is laid out: the columns of the list, a row's width in pixels, and the rows
     * of description it shows (-1 none, 0 all).
     */
    class ItemConfig(val columns: Int, val width: Int, val descriptionRows: Int)

    init {
        View.inflate(context, R.layout.item_food, this)
    }

    /**
     * Declared after the init block on purpose: initializers run in order, so the layout is
     * already inflated when this lookup runs.
     */
    val favoriteView: TextView = findViewById(R.id.food_favorite)

    fun bind(food: Food, config: ItemConfig, favorite: Boolean) {
        findViewById<TextView>(R.id.food_name).text = food.name
        findViewById<TextView>(R.id.food_description).apply {
            text = food.description
            // Hidden for a descriptionRows of -1 and for a food without description, so an empty
            // line takes no space.
            visibility = if (config.descriptionRows < 0 || food.description.isEmpty()) GONE else VISIBLE
            // 0 means no limit, e.g. 2 cuts the text to two lines.
            maxLines = if (config.descriptionRows > 0) config.descriptionRows else Int.MAX_VALUE
        }
        // Only the first parameter's cost is shown; with no parameters the price text is left
        // empty.
        findViewById<TextView>(R.id.food_price).text = food.parameters?.firstOrNull()?.let { priceText(context, it.cost) }
        favoriteView.setText(if (favorite) R.string.menu_favorite_on else R.string.menu_favorite_off)
    }
}

/**
 * A price with the country's currency code.
 */
fun priceText(context: Context, cost: Double): String =
    context.getString(R.string.menu_price, cost.format(), LocationPref.country?.currency?.code.orEmpty()).trim()
