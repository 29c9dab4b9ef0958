/*
 * Shows one vacancy, read from the repository by the id in its arguments. Every VACANCY_ entry of
 * TextDataModelName, in enum order, becomes a "hint: value" row through valueOf, and fields
 * without a value get no row. The button pushes the candidate form for the same id.
 */
package vacancies

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import base.BaseFragment
import com.NorneNo.KurskRollStreet.R
import com.norneno.data.dto.textdata.TextDataModelName
import com.norneno.data.dto.vacancies.Vacancy
import com.norneno.domain.di.component.AppComponent
import com.norneno.domain.repository.vacancy.IVacancyRepository
import com.norneno.presentation.base.view.toolbar.FSToolbar
import javax.inject.Inject
import screens.Screens
import utils.getRouter

/**
 * Argument key for the vacancy id; newInstance writes it, onCreateView reads it.
 */
private const val KEY_VACANCY_ID = "vacancy_id"

/**
 * One vacancy: a row for each of its VACANCY fields that has a value, and a button to apply.
 */
class VacancyDetailsFragment : BaseFragment() {

    /**
     * Injected through inject; onCreateView reads the vacancy from it directly.
     */
    @Inject
    lateinit var vacancyRepository: IVacancyRepository

    companion object {
        fun newInstance(vacancyId: String) = VacancyDetailsFragment().apply {
            arguments = Bundle().apply { putString(KEY_VACANCY_ID, vacancyId) }
        }
    }

    override fun inject(component: AppComponent) = component.inject(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_vacancy_details, container, false)
        // The !! throws if the fragment was made without newInstance's argument.
        val vacancyId = requireArguments().getString(KEY_VACANCY_ID)!!
        // A null vacancy gives the generic title and no rows; the apply button still opens the
        // form.
        val vacancy = vacancyRepository.getVacancy(vacancyId)
        root.findViewById<FSToolbar>(R.id.vacancy_toolbar).apply {
            setTitle(vacancy?.name ?: getString(R.string.vacancies))
            navigationClickListener = { parentFragmentManager.popBackStack() }
        }
        val rows = root.findViewById<LinearLayout>(R.id.vacancy_rows)
        // return@forEach skips a field whose value is null; for example, a null count gives no
        // count row.
        TextDataModelName.values().filter { it.name.startsWith("VACANCY_") }.forEach { field ->
            val value = vacancy?.let { valueOf(it, field) } ?: return@forEach
            // An empty but non-null value still gets a row, with only the label filled in.
            rows.addView(TextView(requireContext()).apply { text = getString(R.string.vacancy_row, getString(field.hintResId), value) })
        }
        root.findViewById<Button>(R.id.vacancy_button).apply {
            setText(R.string.vacancy_apply)
            // Opens the form on top of this screen, so going back from the form returns here.
            setOnClickListener { getRouter().navigate(Screens.newCandidate(vacancyId), false) }
        }
        return root
    }

    /**
     * VACANCY_COUNT is the only field converted, for example 3 gives "3"; a field not listed gives
     * null and is skipped.
     */
    private fun valueOf(vacancy: Vacancy, field: TextDataModelName): String? = when (field) {
        TextDataModelName.VACANCY_NAME -> vacancy.name
        TextDataModelName.VACANCY_DESCRIPTION -> vacancy.description
        TextDataModelName.VACANCY_CAUSE -> vacancy.cause
        TextDataModelName.VACANCY_COUNT -> vacancy.count?.toString()
        TextDataModelName.VACANCY_REQUIREMENTS -> vacancy.requirements
        TextDataModelName.VACANCY_DUTIES -> vacancy.duties
        TextDataModelName.VACANCY_CONDITIONS -> vacancy.conditions
        TextDataModelName.VACANCY_SALARY -> vacancy.salary
        else -> null
    }
}
