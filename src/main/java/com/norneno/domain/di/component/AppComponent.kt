/*
 * Declares the application-wide Dagger graph, which combines the bindings of AppModule and
 * RepositoriesModule. It exposes one members-injection method for each app, activity, view,
 * widget, service and fragment type that has injected members. Callers pass an already created
 * object to the matching inject overload, and Dagger fills its injected fields from the graph.
 * Objects bound with @PerApplication are held once per component instance, so they are shared only
 * when every caller uses the same component. Unscoped bindings are built anew for each injection.
 */
package com.norneno.domain.di.component

import about.AboutFragment
import aboutapp.AboutAppFragment
import additional.AdditionalFragment
import addresses.AddressDetailsFragment
import addresses.AddressesListFragment
import app.dialog.ChoiceDialogFragment
import app.dialog.ConfirmDialogFragment
import app.dialog.MessageDialogFragment
import auth.AuthCodeFragment
import auth.AuthPhoneFragment
import auth.LoginFragment
import basket.BasketFragment
import bonuses.BonusesFragment
import branch.BranchMapFragment
import branch.PickupAddressFragment
import chat.ChatMainFragment
import com.norneno.domain.App
import com.norneno.domain.di.module.AppModule
import com.norneno.domain.di.module.RepositoriesModule
import com.norneno.domain.di.scope.PerApplication
import com.norneno.domain.errorprocessor.PresentationErrorProcessor
import com.norneno.presentation.feature.main.activity.MainActivity
import com.norneno.presentation.feature.personalinfo.view.ProcessOrderView
import com.norneno.presentation.feature.widget.TimeOrderAppWidget
import dagger.Component
import developer.DeveloperSettingsFragment
import empty.EmptyFragment
import feedback.FeedBackListFragment
import geosearch.GeoSearchFragment
import history.HistoryListFragment
import history.HistoryOrderDetailsFragment
import info.InfoFragment
import item.ItemDetailsFragment
import item.ItemFragment
import locations.LocationListFragment
import locations.LocationsFragment
import map.BranchListFragment
import menu.MenuFragment
import modifiers.ModifiersFragment
import news.NewsFragment
import notifications.NotificationListFragment
import order.OrderFragment
import orderlocation.OrderLocationService
import payment.PaymentFragment
import payment.WebPaymentFragment
import pickup.PickupDetailsFragment
import pickup.PickupListFragment
import processorder.ProcessOrderFragment
import profile.ProfileFragment
import promotions.PromotionsFragment
import sales.SalesFragment
import searchlocation.SearchLocationFragment
import service.InjectedService
import user.UserCardFragment
import user.UserFragment
import vacancies.NewCandidateFragment
import vacancies.VacanciesFragment
import vacancies.VacancyDetailsFragment

@PerApplication
@Component(modules = arrayOf(AppModule::class, RepositoriesModule::class))
interface AppComponent {
    /**
     * Dagger picks the overload by the static parameter type. Injecting a subclass through one of
     * these methods fills only the members declared on the listed type and its supertypes, so each
     * new injectable class needs its own overload here.
     */
    fun inject(app: App)
    fun inject(processor: PresentationErrorProcessor)
    fun inject(activity: MainActivity)
    fun inject(processOrderView: ProcessOrderView)
    fun inject(widget: TimeOrderAppWidget)

    /**
     * Each entry returns nothing and only injects members into the given instance. The order of
     * the methods carries no meaning for Dagger.
     */
    fun inject(fragment: BasketFragment)
    fun inject(fragment: OrderFragment)
    fun inject(fragment: EmptyFragment)
    fun inject(fragment: BonusesFragment)
    fun inject(fragment: PaymentFragment)
    fun inject(fragment: PickupListFragment)
    fun inject(fragment: PickupDetailsFragment)
    fun inject(fragment: ChatMainFragment)
    fun inject(fragment: DeveloperSettingsFragment)
    fun inject(fragment: InfoFragment)
    fun inject(fragment: ConfirmDialogFragment)
    fun inject(fragment: ChoiceDialogFragment)
    fun inject(fragment: MessageDialogFragment)
    fun inject(fragment: FeedBackListFragment)
    fun inject(fragment: PromotionsFragment)
    fun inject(fragment: AboutFragment)
    fun inject(fragment: GeoSearchFragment)
    fun inject(fragment: MenuFragment)
    fun inject(fragment: AboutAppFragment)
    fun inject(fragment: HistoryListFragment)
    fun inject(fragment: HistoryOrderDetailsFragment)
    fun inject(fragment: AdditionalFragment)
    /**
     * Services use the same mechanism as fragments, so an injected service must be passed here
     * once it has been created and before its injected fields are read.
     */
    fun inject(service: InjectedService)
    fun inject(fragment: NewsFragment)
    fun inject(fragment: AddressDetailsFragment)
    fun inject(fragment: AddressesListFragment)
    fun inject(fragment: ProfileFragment)
    fun inject(fragment: AuthCodeFragment)
    fun inject(fragment: AuthPhoneFragment)
    fun inject(fragment: ItemFragment)
    fun inject(fragment: ItemDetailsFragment)
    fun inject(fragment: BranchMapFragment)
    fun inject(fragment: BranchListFragment)
    fun inject(fragment: PickupAddressFragment)
    fun inject(fragment: LocationListFragment)
    fun inject(fragment: LocationsFragment)
    fun inject(fragment: LoginFragment)
    fun inject(fragment: ModifiersFragment)
    fun inject(fragment: NewCandidateFragment)
    fun inject(fragment: NotificationListFragment)
    fun inject(fragment: ProcessOrderFragment)
    fun inject(fragment: SalesFragment)
    fun inject(fragment: SearchLocationFragment)
    fun inject(fragment: UserCardFragment)
    fun inject(fragment: UserFragment)
    fun inject(fragment: VacanciesFragment)
    fun inject(fragment: VacancyDetailsFragment)
    fun inject(fragment: WebPaymentFragment)
    fun inject(service: OrderLocationService)

}
