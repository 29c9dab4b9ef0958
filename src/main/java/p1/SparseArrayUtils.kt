/*
 * A null-tolerant emptiness check, and bulk key removal where absent keys are ignored.
 */
package p1

import android.util.SparseArray

object SparseArrayUtils {

    @JvmStatic
    fun isEmpty(array: SparseArray<*>?): Boolean = array == null || array.size() == 0

    @JvmStatic
    fun <T> removeAll(array: SparseArray<T>, keys: List<Int>) {
        keys.forEach { array.remove(it) }
    }
}
