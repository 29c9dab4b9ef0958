package vacancies

import base.BaseFragment
import com.norneno.domain.di.component.AppComponent
import com.norneno.domain.repository.vacancy.IVacancyRepository
import javax.inject.Inject

/**
 * The vacancies.
 */
class VacanciesFragment : BaseFragment() {

    @Inject
    lateinit var vacancyRepository: IVacancyRepository

    override fun inject(component: AppComponent) = component.inject(this)
}
