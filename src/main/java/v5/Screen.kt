package v5

import androidx.fragment.app.Fragment

/**
 * A screen the navigator can show: a key (also the fragment's tag) and a way to make its fragment.
 */
class Screen(val key: String, private val creator: () -> Fragment) {

    /**
     * Runs the creator on every call, so each call gives a new fragment.
     */
    fun createFragment(): Fragment = creator()
}
