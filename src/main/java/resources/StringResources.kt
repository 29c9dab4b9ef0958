package resources

import androidx.annotation.StringRes
import com.norneno.domain.App

/**
 * The app's strings, read outside of a view or an activity through the application's resources.
 */
object StringResources {

    @JvmStatic
    fun getString(@StringRes id: Int): String = App.instance.getString(id)

    /**
     * Looks a string up by its resource name (e.g. "payment_cash"); an unknown name gives "".
     */
    @JvmStatic
    fun getStringByKey(key: String): String {
        val context = App.instance
        // getIdentifier returns 0 when no string has that name, which is why "" is returned here
        // instead of a resource exception.
        val id = context.resources.getIdentifier(key, "string", context.packageName)
        return if (id == 0) "" else context.getString(id)
    }
}

fun getString(@StringRes id: Int): String = StringResources.getString(id)

fun Int.asString(): String = StringResources.getString(this)

/**
 * The format string for [count] of a unit whose forms are named X_zero (0, 5-20, 25...), X_one
 * (1, 21...) and X_two (2-4, 22-24...); [zeroId] names the first of them.
 */
fun getNum(@StringRes zeroId: Int, count: Int): String {
    // The other forms are found by name from zeroId's entry, so all three must share its base. For
    // example, 21 gives _one, 23 gives _two, and 12 or 112 give _zero.
    val base = App.instance.resources.getResourceEntryName(zeroId).removeSuffix("_zero")
    val rest10 = count % 10
    val rest100 = count % 100
    // A negative count leaves a negative remainder and so takes _zero.
    val form = when {
        rest10 == 1 && rest100 != 11 -> "_one"
        rest10 in 2..4 && rest100 !in 12..14 -> "_two"
        else -> "_zero"
    }
    return StringResources.getStringByKey(base + form)
}
