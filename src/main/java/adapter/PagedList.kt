package adapter

import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.NorneNo.KurskRollStreet.R
import com.norneno.presentation.base.view.toolbar.FSToolbar

/**
 * A list screen on R.layout.fragment_list read page by page: [loadPage] asks for the page after the
 * item with the given id (null for the first) and hands it to its second argument, or null when the
 * load failed. The next page is asked for when the list is scrolled to its end; pull to refresh
 * reads it again from the start.
 */
class PagedList<T : Any>(
    root: View,
    @StringRes title: Int,
    private val pageSize: Int,
    private val idOf: (T) -> String?,
    text: (T) -> CharSequence,
    onItemClick: (T) -> Unit,
    private val loadPage: (lastId: String?, done: (List<T>?) -> Unit) -> Unit,
) {
    /**
     * Only items of T reach the adapter, since items holds T, so the casts hold.
     */
    @Suppress("UNCHECKED_CAST")
    private val adapter = TextRowAdapter({ text(it as T) }, { onItemClick(it as T) })
    private val refresh: SwipeRefreshLayout = ViewCompat.requireViewById(root, R.id.list_refresh)
    private val empty: TextView = ViewCompat.requireViewById(root, R.id.list_empty)
    private val items = mutableListOf<T>()
    private var loading = false
    private var complete = false

    /**
     * Counts the reloads, so that a page asked for before one is dropped.
     */
    private var generation = 0

    init {
        ViewCompat.requireViewById<FSToolbar>(root, R.id.list_toolbar).setTitle(title)
        empty.setText(R.string.list_nothing_yet)
        val recycler = ViewCompat.requireViewById<RecyclerView>(root, R.id.list_recycler)
        recycler.adapter = adapter
        recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Fires on every scroll at the bottom; loadNext drops the extra calls while
                // loading or once complete.
                if (!recyclerView.canScrollVertically(1)) loadNext()
            }
        })
        refresh.setOnRefreshListener { reload() }
        reload()
    }

    fun reload() {
        // Bumped first, so an answer to a page asked for before this reload is ignored.
        generation++
        items.clear()
        // Reset so a load still running cannot block the fresh first page.
        loading = false
        complete = false
        loadNext()
    }

    private fun loadNext() {
        if (loading || complete) return
        loading = true
        val asked = generation
        loadPage(items.lastOrNull()?.let(idOf)) { page ->
            if (asked != generation) return@loadPage
            loading = false
            refresh.isRefreshing = false
            // On a failed load nothing changes and loading is off, so the next scroll to the end
            // asks again.
            if (page != null) {
                items += page
                // A short page ends the list: with pageSize 20, a page of 7 means there is nothing
                // more to ask for.
                complete = page.size < pageSize
                adapter.items = items
                empty.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }
}
