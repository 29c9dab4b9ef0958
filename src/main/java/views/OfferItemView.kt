package views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.norneno.data.dto.foods.Food
import com.norneno.data.dto.specialOffers.SpecialOffer

/**
 * One item a special offer gives for free, shown by its name; it is selected once chosen.
 */
open class OfferItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    var offer: SpecialOffer? = null
        /**
         * Only bind sets offer and food, and it always sets both together.
         */
        private set

    var food: Food? = null
        private set

    fun bind(offer: SpecialOffer, food: Food) {
        this.offer = offer
        this.food = food
        text = food.name
        // Selection is reset on every bind, so a reused view does not keep an earlier choice.
        isSelected = false
    }
}
