package bonuses

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import base.BaseFragment
import bonus.list.BonusAdapter
import com.NorneNo.KurskRollStreet.R
import com.norneno.data.pref.UserPref
import com.norneno.data.ws.response.BonusesResponse
import com.norneno.domain.background.callback.ErrorLoadCallback
import com.norneno.domain.command.GetBonusesCommand
import com.norneno.domain.di.component.AppComponent
import com.norneno.presentation.base.view.toolbar.FSToolbar
import utils.format

/**
 * The client's bonuses: the balance in the title and the history of accruals below.
 */
class BonusesFragment : BaseFragment() {

    private val adapter = BonusAdapter()

    override fun inject(component: AppComponent) = component.inject(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val toolbar = view.findViewById<FSToolbar>(R.id.list_toolbar)
        toolbar.setTitle(getString(R.string.bonuses_balance, UserPref.bonusCount.format()))
        toolbar.navigationClickListener = { parentFragmentManager.popBackStack() }
        view.findViewById<RecyclerView>(R.id.list_recycler).adapter = adapter
        val refresh = view.findViewById<SwipeRefreshLayout>(R.id.list_refresh)
        refresh.setOnRefreshListener { load(view) }
        load(view)
    }

    private fun load(view: View) {
        val callback = ErrorLoadCallback<BonusesResponse>()
        callback.onSuccess = { result ->
            adapter.items = result.data.orEmpty()
            view.findViewById<SwipeRefreshLayout>(R.id.list_refresh).isRefreshing = false
            val empty = view.findViewById<TextView>(R.id.list_empty)
            empty.setText(R.string.bonuses_empty)
            empty.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
        }
        callback.onError = { view.findViewById<SwipeRefreshLayout>(R.id.list_refresh).isRefreshing = false }
        controller.execute(GetBonusesCommand(), callback)
    }
}
