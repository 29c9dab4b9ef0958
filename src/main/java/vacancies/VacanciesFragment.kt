/*
 * Lists vacancies from the injected repository in a TextRowAdapter. A tap on a row pushes the
 * details screen for that vacancy's id. The load closure is run once on creation and again on
 * every pull-to-refresh; a refresh clears the repository cache first.
 */
package vacancies

import adapter.TextRowAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import base.BaseFragment
import com.NorneNo.KurskRollStreet.R
import com.norneno.data.dto.vacancies.Vacancy
import com.norneno.domain.background.callback.ErrorLoadCallback
import com.norneno.domain.di.component.AppComponent
import com.norneno.domain.repository.vacancy.IVacancyRepository
import com.norneno.presentation.base.view.toolbar.FSToolbar
import javax.inject.Inject
import screens.Screens
import utils.getRouter

/**
 * The vacancies; a row opens the vacancy, pulling the list down loads it afresh.
 */
class VacanciesFragment : BaseFragment() {

    /**
     * Set by inject before onCreateView runs; used for both loading and clearing the cache.
     */
    @Inject
    lateinit var vacancyRepository: IVacancyRepository

    override fun inject(component: AppComponent) = component.inject(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_list, container, false)
        root.findViewById<FSToolbar>(R.id.list_toolbar).setTitle(R.string.vacancies)
        val empty = root.findViewById<TextView>(R.id.list_empty)
        val refresh = root.findViewById<SwipeRefreshLayout>(R.id.list_refresh)
        // Items arrive untyped, so both lambdas cast them to Vacancy.
        val adapter = TextRowAdapter(
            text = { item -> (item as Vacancy).name },
            onItemClick = { item -> getRouter().navigate(Screens.vacancyDetails((item as Vacancy).id), false) }
        )
        root.findViewById<RecyclerView>(R.id.list_recycler).adapter = adapter
        val load = {
            vacancyRepository.getVacancies(ErrorLoadCallback<List<Vacancy>>().apply {
                // Stops the spinner, replaces the rows, and shows the empty text only for an empty
                // list.
                onSuccess = { list ->
                    refresh.isRefreshing = false
                    adapter.items = list
                    empty.setText(R.string.vacancies_empty)
                    empty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
                }
                // On failure only the spinner stops; the rows already shown stay.
                onError = { refresh.isRefreshing = false }
            })
        }
        // The cache is cleared only here; the first load leaves it as it is.
        refresh.setOnRefreshListener {
            vacancyRepository.clearCache()
            load()
        }
        load()
        return root
    }
}
