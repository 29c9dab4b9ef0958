package utils

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.NorneNo.KurskRollStreet.R
import com.norneno.data.dto.ActivityField

/**
 * Side-menu title of the catalogue for the chain's field of activity; unknown counts as food.
 */
@StringRes
fun titleRes(field: ActivityField?): Int = when (field) {
    // Null and any unlisted field fall back to the food title.
    ActivityField.FLOWERS -> R.string.title_menu_flowers
    ActivityField.OTHER -> R.string.title_menu_other
    else -> R.string.title_menu_food
}

/**
 * Side-menu icon of the catalogue for the chain's field of activity, in the bold set when asked.
 */
@DrawableRes
fun iconRes(field: ActivityField?, isBold: Boolean): Int = when (field) {
    // Every field needs both a bold and a plain drawable.
    ActivityField.FLOWERS -> if (isBold) R.drawable.side_menu_flowers_bold else R.drawable.side_menu_flowers
    ActivityField.OTHER -> if (isBold) R.drawable.side_menu_other_bold else R.drawable.side_menu_other
    else -> if (isBold) R.drawable.side_menu_food_bold else R.drawable.side_menu_food
}
