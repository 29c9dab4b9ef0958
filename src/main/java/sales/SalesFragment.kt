/*
 * Fills the shared list layout with the branch's special offers, loaded through
 * GetBranchDataCommand, and shows an empty text when there are none. Each offer is wrapped in a
 * Sale, and the row text reads that Sale's isShowDetail flag. A tap flips the flag and redraws the
 * list.
 */
package sales

import adapter.TextRowAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import com.NorneNo.KurskRollStreet.R
import com.norneno.data.dto.sale.Sale
import com.norneno.data.ws.response.BranchDataResponse
import com.norneno.domain.background.callback.ErrorLoadCallback
import com.norneno.domain.command.GetBranchDataCommand
import com.norneno.domain.di.component.AppComponent
import com.norneno.presentation.base.view.toolbar.FSToolbar

/**
 * The sales and special offers of the branch: a row shows an offer's name, a tap shows or hides
 * its description.
 */
class SalesFragment : BaseFragment() {

    override fun inject(component: AppComponent) = component.inject(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<FSToolbar>(R.id.list_toolbar).setTitle(R.string.title_sales)
        // A lateinit local lets the click lambda refer to the adapter that it is itself passed
        // into.
        lateinit var adapter: TextRowAdapter
        adapter = TextRowAdapter(
            text = { (it as Sale).let { sale -> if (sale.isShowDetail) "${sale.name}\n${sale.description}" else sale.name } },
            onItemClick = {
                (it as Sale).isShowDetail = !it.isShowDetail
                adapter.notifyDataSetChanged()
            }
        )
        view.findViewById<RecyclerView>(R.id.list_recycler).adapter = adapter
        val empty = view.findViewById<TextView>(R.id.list_empty).apply { setText(R.string.sales_empty) }
        val callback = ErrorLoadCallback<BranchDataResponse>()
        // catchCache is set before the command runs, so it applies to this load.
        callback.catchCache = true
        // Each answer replaces all rows with new Sale objects, so every expanded row collapses
        // again. A null offer list counts as empty and shows the empty text.
        callback.onSuccess = { result ->
            adapter.items = result.specialOffers.orEmpty().map { Sale(it) }
            empty.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
        }
        controller.execute(GetBranchDataCommand(), callback)
    }
}
