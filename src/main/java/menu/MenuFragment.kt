package menu

import base.BaseFragment
import com.norneno.domain.di.component.AppComponent
import com.norneno.domain.managers.SpecialOfferManager
import com.norneno.domain.repository.favorite.IFavoriteRepository
import com.norneno.domain.useCase.BranchUseCase
import javax.inject.Inject

/**
 * The menu catalogue.
 */
class MenuFragment : BaseFragment() {

    @Inject
    lateinit var favoriteRepository: IFavoriteRepository

    @Inject
    lateinit var specialOfferManager: SpecialOfferManager

    @Inject
    lateinit var branchUseCase: BranchUseCase

    override fun inject(component: AppComponent) = component.inject(this)
}
