package k1

import com.norneno.data.dto.foods.Food

/**
 * By index, which is the item's place in the server's list.
 */
class FoodComparator : Comparator<Food> {
    /**
     * Ascending by index; equal indexes compare as equal and keep their order in a stable sort.
     */
    override fun compare(first: Food, second: Food): Int = first.index.compareTo(second.index)
}
