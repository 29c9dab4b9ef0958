package k1

import com.norneno.data.dto.foods.CategoryFood

/**
 * By index: the system categories (negative indexes) first, then the server's in its order.
 */
class CategoryFoodComparator : Comparator<CategoryFood> {
    /**
     * Ascending by index; equal indexes compare as equal and keep their order in a stable sort.
     */
    override fun compare(first: CategoryFood, second: CategoryFood): Int = first.index.compareTo(second.index)
}
