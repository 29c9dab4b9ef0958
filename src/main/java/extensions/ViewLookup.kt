package extensions

import android.view.View
import androidx.annotation.IdRes

/**
 * Looks a child view up on first use; the view must exist by then.
 */
fun <T : View> View.lazyView(@IdRes id: Int): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    // Not synchronized, so use it from the UI thread only. A missing id throws, naming the
    // resource.
    findViewById<T>(id) ?: throw IllegalStateException("View ${resources.getResourceName(id)} not found")
}
