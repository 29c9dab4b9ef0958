/*
 * Wires the application's object graph with Dagger types. A Builder checks and collects the
 * modules, and AppComponentImpl turns them into a chain of providers created in dependency order.
 * Providers wrapped in DoubleCheck keep one instance each, so the context, basket, repositories,
 * update service and special-offer objects are shared by every injection from one component. Each
 * inject overload fills a fragment, activity, view, service or widget through static injector
 * helpers, mostly with a controller and the basket plus a few extras. Controllers, and the use
 * cases that hold them, come from a new module call on every request rather than from a cached
 * instance.
 */
package com.norneno.domain.di.component;

import android.content.Context;

import com.norneno.domain.App;
import com.norneno.domain.App_MembersInjector;
import com.norneno.domain.Basket;
import com.norneno.domain.background.NorneNoAsyncManager;
import com.norneno.domain.background.cache.INorneNoCacheManager;
import com.norneno.domain.command.GetAboutCommand;
import com.norneno.domain.command.GetFavoriteItemsCommand_Factory;
import com.norneno.domain.controller.IController;
import com.norneno.domain.di.module.AppModule;
import com.norneno.domain.di.module.AppModule_ProvideContextFactory;
import com.norneno.domain.di.module.AppModule_ProvideExecutorsFactory;
import com.norneno.domain.di.module.AppModule_ProvideSpecialOfferCheckerFactory;
import com.norneno.domain.di.module.AppModule_ProvideUpdateDataServiceFactory;
import com.norneno.domain.di.module.AppModule_ProviderAsyncManagerFactory;
import com.norneno.domain.di.module.AppModule_ProviderAuthorizeFactory;
import com.norneno.domain.di.module.AppModule_ProviderBasketFactory;
import com.norneno.domain.di.module.AppModule_ProviderCacheManagerFactory;
import com.norneno.domain.di.module.AppModule_ProviderControllerFactory;
import com.norneno.domain.di.module.CacheModule;
import com.norneno.domain.di.module.RepositoriesModule;
import com.norneno.domain.di.module.RepositoriesModule_ProvideVacancyRepositoryFactory;
import com.norneno.domain.di.module.RepositoriesModule_ProviderFavoriteRepositoryFactory;
import com.norneno.domain.errorprocessor.PresentationErrorProcessor;
import com.norneno.domain.errorprocessor.PresentationErrorProcessor_MembersInjector;
import com.norneno.domain.managers.ChangeVersionAppManager;
import com.norneno.domain.managers.OrderManager;
import com.norneno.domain.managers.SpecialOfferManager;
import com.norneno.domain.managers.SpecialOfferManager_Factory;
import com.norneno.domain.repository.favorite.IFavoriteRepository;
import com.norneno.domain.repository.vacancy.IVacancyRepository;
import com.norneno.domain.useCase.BranchUseCase;
import com.norneno.domain.useCase.PayUseCase;
import com.norneno.presentation.feature.main.activity.MainActivity;
import com.norneno.presentation.feature.personalinfo.view.ProcessOrderView;
import com.norneno.presentation.feature.widget.TimeOrderAppWidget;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vacancies.NewCandidateFragment;
import vacancies.VacanciesFragment;
import vacancies.VacancyDetailsFragment;
import app.dialog.VacanciesFragmentInjector;
import app.dialog.VacancyDetailsFragmentInjector;

import authorize.AuthorizeService;
import background.UpdateDataService;

import aboutapp.AboutAppFragment;

import about.AboutFragment;
import about.AboutFragmentInjector;

import additional.AdditionalFragment;

import addresses.AddressDetailsFragment;
import addresses.AddressesListFragment;
import addresses.AddressesListFragmentInjector;

import auth.AuthCodeFragment;
import auth.AuthPhoneFragment;
import auth.LoginFragment;

import base.BaseFragmentInjector;

import basket.BasketFragment;
import basket.BasketFragmentInjector;

import main.MainActivityMembersInjector;

import sales.SalesFragment;

import bonuses.BonusesFragment;

import searchlocation.SearchLocationFragment;

import user.UserCardFragment;
import user.UserFragment;

import chat.ChatMainFragment;

import developer.DeveloperSettingsFragment;

import menu.MenuFragment;
import menu.MenuFragmentInjector;

import feedback.FeedBackListFragment;

import payment.WebPaymentFragment;

import widget.TimeOrderAppWidgetInjector;

import geosearch.GeoSearchFragment;

import modifiers.ModifiersFragment;

import history.HistoryListFragment;
import history.HistoryListFragmentInjector;
import history.HistoryOrderDetailsFragment;
import history.HistoryOrderDetailsFragmentInjector;

import baseactivity.MainActivityInjector;

import orderlocation.OrderLocationService;
import orderlocation.OrderLocationServiceInjector;

import notifications.NotificationListFragment;

import processorder.ProcessOrderFragment;
import processorder.ProcessOrderFragmentInjector;

import locations.LocationListFragment;
import locations.LocationsFragment;
import locations.LocationListFragmentInjector;
import locations.LocationsFragmentInjector;

import orderview.ProcessOrderViewInjector;

import branch.BranchMapFragment;
import branch.BranchMapFragmentInjector;
import branch.PickupAddressFragment;
import branch.PickupAddressFragmentInjector;

import empty.EmptyFragment;

import app.dialog.ChoiceDialogFragment;
import app.dialog.ConfirmDialogFragment;
import app.dialog.MessageDialogFragment;

import info.InfoFragment;

import item.ItemDetailsFragment;
import item.ItemFragment;

import map.BranchListFragment;

import news.NewsFragment;

import order.OrderFragment;

import payment.PaymentFragment;

import pickup.PickupDetailsFragment;
import pickup.PickupListFragment;

import profile.ProfileFragment;

import promotions.PromotionsFragment;

import service.InjectedService;

/**
 * Holds no state itself, and the private constructor leaves builder() as the only way in.
 */
public final class DaggerAppComponent {

    private DaggerAppComponent() {
    }

    /**
     * Hands out a fresh Builder each time, so nothing is shared between builders.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects modules before build(). Setters may be called in any order and more than once, and
     * the last value wins.
     */
    public static final class Builder {

        /**
         * Required: build() fails if this is still null.
         */
        private AppModule appModule;
        /**
         * Optional: build() substitutes a default-constructed module when this is left unset.
         */
        private RepositoriesModule repositoriesModule;

        private Builder() {
        }

        /**
         * checkNotNull throws NullPointerException at once, so a null module is reported at this
         * call rather than later in build().
         */
        public Builder appModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public Builder repositoriesModule(RepositoriesModule repositoriesModule) {
            this.repositoriesModule = Preconditions.checkNotNull(repositoriesModule);
            return this;
        }

        /**
         * Accepts a CacheModule only to null-check it and then discards it; the cache manager in
         * this graph is built from AppModule instead.
         */
        @Deprecated
        public Builder cacheModule(CacheModule cacheModule) {
            Preconditions.checkNotNull(cacheModule);
            return this;
        }

        /**
         * Example: builder().appModule(m).build() passes m plus a new RepositoriesModule, while
         * builder().build() stops at the requirement check.
         */
        public AppComponent build() {

            // Throws IllegalStateException naming AppModule if it was never set, before any
            // provider is created.
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);

            // Filling in a default-constructed RepositoriesModule here is what makes its setter
            // optional.
            if (repositoriesModule == null) {
                this.repositoriesModule = new RepositoriesModule();
            }

            // Each build() yields a new component with its own DoubleCheck wrappers, so "single"
            // instances are per component, not global.
            return new AppComponentImpl(appModule, repositoriesModule);

        }
    }

    /**
     * Implements AppComponent with provider fields that initialize() sets once, plus helper
     * methods that assemble unscoped objects on demand; every inject overload reads from these.
     */
    private static final class AppComponentImpl implements AppComponent {

        /**
         * Wrapped in DoubleCheck, so every get() returns the same Context; most other providers
         * and helpers read it.
         */
        private Provider<Context> provideContextProvider;

        /**
         * Scoped: the same Basket instance goes into every fragment, view, controller, use case
         * and OrderManager built by this component.
         */
        private Provider<Basket> providerBasketProvider;

        private Provider<IFavoriteRepository> providerFavoriteRepositoryProvider;

        /**
         * Not wrapped in DoubleCheck. Only providerAsyncManagerProvider reads it; the helper
         * methods call the module directly.
         */
        private Provider<INorneNoCacheManager> providerCacheManagerProvider;

        /**
         * Unscoped; read only as an input to the async manager provider.
         */
        private Provider<AuthorizeService> providerAuthorizeProvider;

        /**
         * Unscoped; consumed by the favorite repository, vacancy repository, controller and
         * special-offer-checker providers.
         */
        private Provider<NorneNoAsyncManager> providerAsyncManagerProvider;

        private Provider<IVacancyRepository> provideVacancyRepositoryProvider;

        /**
         * Unscoped and read only by provideUpdateDataServiceProvider; the inject methods use
         * iController() instead.
         */
        private Provider<IController> providerControllerProvider;

        /**
         * Declared without a type argument, so its element type is not named here; it is only
         * passed on to the update-service factory.
         */
        private Provider provideExecutorsProvider;

        private Provider<UpdateDataService> provideUpdateDataServiceProvider;

        private Provider provideSpecialOfferCheckerProvider;

        private Provider<SpecialOfferManager> specialOfferManagerProvider;

        /**
         * Kept so the helper methods at the bottom can call AppModule's factory methods directly,
         * outside the provider chain.
         */
        private final AppModule appModule;

        private final AppComponentImpl appComponentImpl = this;

        /**
         * Assigns providers in dependency order, because each factory captures the provider fields
         * passed to it at that moment, and a field read before its assignment would be captured as
         * null. For example, the async manager provider needs the cache manager and authorize
         * providers, and the favorite repository needs the async manager, so these lines must stay
         * in this sequence.
         */
        @SuppressWarnings("unchecked")
        private void initialize(final AppModule appModuleParam, final RepositoriesModule repositoriesModuleParam) {
            // Context and basket come first because nearly every later factory depends on one of
            // them.
            this.provideContextProvider =
                    DoubleCheck.provider(AppModule_ProvideContextFactory.create(appModuleParam));
            this.providerBasketProvider =
                    DoubleCheck.provider(AppModule_ProviderBasketFactory.create(appModuleParam));
            // Not wrapped in DoubleCheck, so this provider does not cache what the module returns.
            this.providerCacheManagerProvider =
                    AppModule_ProviderCacheManagerFactory.create(appModuleParam, provideContextProvider);
            this.providerAuthorizeProvider =
                    AppModule_ProviderAuthorizeFactory.create(appModuleParam, provideContextProvider);
            this.providerAsyncManagerProvider =
                    AppModule_ProviderAsyncManagerFactory.create(
                            appModuleParam, providerCacheManagerProvider, providerAuthorizeProvider);
            // GetFavoriteItemsCommand_Factory.create() supplies the shared factory, whose get()
            // gives the repository a new command each time it is called.
            this.providerFavoriteRepositoryProvider =
                    DoubleCheck.provider(
                            RepositoriesModule_ProviderFavoriteRepositoryFactory.create(
                                    repositoriesModuleParam,
                                    provideContextProvider,
                                    providerAsyncManagerProvider,
                                    GetFavoriteItemsCommand_Factory.create()));
            // Scoped, so the vacancy fragments and every controller built here receive the same
            // repository.
            this.provideVacancyRepositoryProvider =
                    DoubleCheck.provider(
                            RepositoriesModule_ProvideVacancyRepositoryFactory.create(
                                    repositoriesModuleParam, providerAsyncManagerProvider));
            // Must follow both repository providers, since it captures them; the controller
            // provider itself stays unscoped.
            this.providerControllerProvider =
                    AppModule_ProviderControllerFactory.create(
                            appModuleParam,
                            provideContextProvider,
                            providerBasketProvider,
                            providerAsyncManagerProvider,
                            providerFavoriteRepositoryProvider,
                            provideVacancyRepositoryProvider);
            // Unscoped executors provider, passed only to the update-service factory below.
            this.provideExecutorsProvider = AppModule_ProvideExecutorsFactory.create(appModuleParam);
            // Scoped, so App, MainActivity and LocationsFragment all receive one instance. Its
            // controller comes through providerControllerProvider rather than iController().
            this.provideUpdateDataServiceProvider =
                    DoubleCheck.provider(
                            AppModule_ProvideUpdateDataServiceFactory.create(
                                    appModuleParam, providerControllerProvider, provideExecutorsProvider));
            // The checker is scoped and must be created before the special-offer manager provider
            // that captures it.
            this.provideSpecialOfferCheckerProvider =
                    DoubleCheck.provider(
                            AppModule_ProvideSpecialOfferCheckerFactory.create(
                                    appModuleParam, providerAsyncManagerProvider));
            // The resulting manager is shared by BasketFragment, MenuFragment and every
            // BranchUseCase built here.
            this.specialOfferManagerProvider =
                    DoubleCheck.provider(
                            SpecialOfferManager_Factory.create(
                                    provideContextProvider, providerBasketProvider, provideSpecialOfferCheckerProvider));
        }

        /**
         * The version manager gets its own controller through iController(), while the update
         * service is the component-wide instance.
         */
        private App injectApp(App _instance) {
            App_MembersInjector.injectChangeVersionManager(_instance, changeVersionAppManager());
            App_MembersInjector.injectUpdateDataService(_instance, provideUpdateDataServiceProvider.get());
            return _instance;
        }

        /**
         * Each public inject overload only forwards to its private helper and ignores the returned
         * instance, since fields are set in place.
         */
        @Override
        public void inject(App _instance) {
            injectApp(_instance);
        }

        /**
         * Base injection only: a controller from iController() plus the shared basket. Most
         * injectors below repeat these two calls in this order and then add extras.
         */
        private AboutAppFragment injectAboutAppFragment(AboutAppFragment _instance) {
            BaseFragmentInjector.injectController(_instance, iController());
            BaseFragmentInjector.injectBasket(_instance, providerBasketProvider.get());
            return _instance;
        }

        @Override
        public void inject(AboutAppFragment fragment) {
            injectAboutAppFragment(fragment);
        }

        /**
         * Beyond the base pair, this fragment gets a new GetAboutCommand on every injection,
         * constructed directly rather than through GetAboutCommand_Factory.
         */
        private AboutFragment injectAboutFragment(AboutFragment _instance) {
            BaseFragmentInjector.injectController(_instance, iController());
            BaseFragmentInjector.injectBasket(_instance, providerBasketProvider.get());
            AboutFragmentInjector.injectAboutCommand(_instance, new GetAboutCommand());
            return _instance;
        }

        @Override
        public void inject(AboutFragment fragment) {
            injectAboutFragment(fragment);
        }

        private AdditionalFragment injectAdditionalFragment(AdditionalFragment _instance) {
            BaseFragmentInjector.injectController(_instance, iController());
            BaseFragmentInjector.injectBasket(_instance, providerBasketProvider.get());
            return _instance;
        }

        @Override
        public void inject(AdditionalFragment fragment) {
            injectAdditionalFragment(fragment);
        }

        private AddressDetailsFragment injectAddressDetailsFragment(
                AddressDetailsFragment _instance) {
            BaseFragmentInjector.injectController(_instance, iController());
            BaseFragmentInjector.injectBasket(_instance, providerBasketProvider.get());
            return _instance;
        }

        @Override
        public void inject(AddressDetailsFragment fragment) {
            injectAddressDetailsFragment(fragment);
        }

        /**
         * branchUseCase() calls iController() again, so this injection makes two separate
         * controller module calls: one for the base field and one inside the use case.
         */
        private AddressesListFragment injectAddressesListFragment(AddressesListFragment _instance) {
            BaseFragmentInjector.injectController(_instance, iController());
            BaseFragmentInjector.injectBasket(_instance, providerBasketProvider.get());
            AddressesListFragmentInjector.injectBranchUseCase(_instance, branchUseCase());
            return _instance;
        }

        @Override
        public void inject(AddressesListFragment fragment) {
            injectAddressesListFragment(fragment);
        }

        private AuthCodeFragment injectAuthCodeFragment(AuthCodeFragment _instance) {
            BaseFragmentInjector.injectController(_instance, iController());
            BaseFragmentInjector.injectBasket(_instance, providerBasketProvider.get());
            return _instance;
        }

        @Override
        public void inject(AuthCodeFragment fragment) {
            injectAuthCodeFragment(fragment);
        }

        private AuthPhoneFragment injectAuthPhoneFragment(AuthPhoneFragment _instance) {
            BaseFragmentInjector.injectController(_instance, iController());
            BaseFragmentInjector.injectBasket(_instance, providerBasketProvider.get());
            return _instance;
        }

        @Override
        public void inject(AuthPhoneFragment fragment) {
            injectAuthPhoneFragment(fragment);
        }

        /**
         * One injection calls iController() twice (once for the base field, once inside
         * branchUseCase()) and calls providerBasketProvider.get() five times: once for the base
         * field, once inside each iController() call, once in the use case and once in
         * orderManager(). All five gets yield the same Basket. SpecialOfferManager is the shared
         * instance, and OrderManager is new but wraps that same basket.
         */
        private BasketFragment injectBasketFragment(BasketFragment _instance) {
            BaseFragmentInjector.injectController(_instance, iController());
            BaseFragmentInjector.injectBasket(_instance, providerBasketProvider.get());
            BasketFragmentInjector.injectBranchUseCase(_instance, branchUseCase());
            BasketFragmentInjector.injectSpecialOfferManager(_instance, specialOfferManagerProvider.get());
            BasketFragmentInjector.injectOrderManager(_instance, orderManager());
            return _instance;
        }

        @Override
        public void inject(BasketFragment fragment) {
            injectBasketFragment(fragment);
        }

        private BonusesFragment injectBonusesFragment(BonusesFragment _instance) {
            BaseFragmentInjector.injectController(_instance, iController());
            BaseFragmentInjector.injectBasket(_instance, providerBasketProvider.get());
            return _instance;
        }

        @Override
        public void inject(BonusesFragment fragment) {
            injectBonusesFragment(fragment);
        }

        private BranchListFragment injectBranchListFragment(BranchListFragment _instance) {
            BaseFragmentInjector.injectController(_instance, iController());
            BaseFragmentInjector.injectBasket(_instance, providerBasketProvider.get());
            return _instance;
        }

        @Override
        public void inject(BranchListFragment fragment) {
            injectBranchListFragment(fragment);
        }

        /**
         * As with the addresses list, the branch use case holds a controller built separately from
         * the fragment's base controller.
         */
        private BranchMapFragment injectBranchMapFragment(BranchMapFragment _instance) {
            BaseFragmentInjector.injectController(_instance, iController());
            BaseFragmentInjector.injectBasket(_instance, providerBasketProvider.get());
            BranchMapFragmentInjector.injectBranchUseCase(_instance, branchUseCase());
            return _instance;
        }

        @Override
        public void inject(BranchMapFragment fragment) {
            injectBranchMapFragment(fragment);
        }

        private ChatMainFragment injectChatMainFragment(ChatMainFragment _instance) {
            BaseFragmentInjector.injectController(_instance, iController());
            BaseFragmentInjector.injectBasket(_instance, providerBasketProvider.get());
            return _instance;
        }

        @Override
        public void inject(ChatMainFragment fragment) {
            injectChatMainFragment(fragment);
        }

        /**
         * Dialog fragments use the same base injector as screens, so they also receive a
         * controller and the basket.
         */
        private ChoiceDialogFragment injectChoiceDialogFragment(ChoiceDialogFragment _instance) {
            BaseFragmentInjector.injectController(_instance, iController());
            BaseFragmentInjector.injectBasket(_instance, providerBasketProvider.get());
            return _instance;
        }

        @Override
        public void inject(ChoiceDialogFragment fragment) {
            injectChoiceDialogFragment(fragment);
        }

        private ConfirmDialogFragment injectConfirmDialogFragment(ConfirmDialogFragment _instance) {
            BaseFragmentInjector.injectController(_instance, iController());
            BaseFragmentInjector.injectBasket(_instance, providerBasketProvider.get());
            return _instance;
        }

        @Override
        public void inject(ConfirmDialogFragment fragment) {
            injectConfirmDialogFragment(fragment);
        }

        private DeveloperSettingsFragment injectDeveloperSettingsFragment(
                DeveloperSettingsFragment _instance) {
            BaseFragmentInjector.injectController(_instance, iController());
            BaseFragmentInjector.injectBasket(_instance, providerBasketProvider.get());
            return _instance;
        }

        @Override
        public void inject(DeveloperSettingsFragment fragment) {
            injectDeveloperSettingsFragment(fragment);
        }

        private EmptyFragment injectEmptyFragment(EmptyFragment _instance) {
            BaseFragmentInjector.injectController(_instance, iController());
            BaseFragmentInjector.injectBasket(_instance, providerBasketProvider.get());
            return _instance;
        }

        @Override
        public void inject(EmptyFragment fragment) {
            injectEmptyFragment(fragment);
        }

        private FeedBackListFragment injectFeedBackListFragment(FeedBackListFragment _instance) {
            BaseFragmentInjector.injectController(_instance, iController());
            BaseFragmentInjector.injectBasket(_instance, providerBasketProvider.get());
            return _instance;
        }

        @Override
        public void inject(FeedBackListFragment fragment) {
            injectFeedBackListFragment(fragment);
        }

        private GeoSearchFragment injectGeoSearchFragment(GeoSearchFragment _instance) {
            BaseFragmentInjector.injectController(_instance, iController());
            BaseFragmentInjector.injectBasket(_instance, providerBasketProvider.get());
            return _instance;
        }

        @Override
        public void inject(GeoSearchFragment fragment) {
            injectGeoSearchFragment(fragment);
        }

        /**
         * payUseCase() wraps yet another iController() result, so the fragment and its PayUseCase
         * each hold a controller from its own module call.
         */
        private HistoryListFragment injectHistoryListFragment(HistoryListFragment _instance) {
            BaseFragmentInjector.injectController(_instance, iController());
            BaseFragmentInjector.injectBasket(_instance, providerBasketProvider.get());
            HistoryListFragmentInjector.injectPayUseCase(_instance, payUseCase());
            return _instance;
        }

        @Override
        public void inject(HistoryListFragment fragment) {
            injectHistoryListFragment(fragment);
        }

        /**
         * Three iController() calls happen here: the base field, one inside branchUseCase() and
         * one inside payUseCase(). The basket, favorite repository and special-offer manager
         * passed to them are the shared instances.
         */
        private HistoryOrderDetailsFragment injectHistoryOrderDetailsFragment(
                HistoryOrderDetailsFragment _instance) {
            BaseFragmentInjector.injectController(_instance, iController());
            BaseFragmentInjector.injectBasket(_instance, providerBasketProvider.get());
            HistoryOrderDetailsFragmentInjector.injectBranchUseCase(_instance, branchUseCase());
            HistoryOrderDetailsFragmentInjector.injectPayUseCase(_instance, payUseCase());
            return _instance;
        }

        @Override
        public void inject(HistoryOrderDetailsFragment fragment) {
            injectHistoryOrderDetailsFragment(fragment);
        }

        private InfoFragment injectInfoFragment(InfoFragment _instance) {
            BaseFragmentInjector.injectController(_instance, iController());
            BaseFragmentInjector.injectBasket(_instance, providerBasketProvider.get());
            return _instance;
        }

        @Override
        public void inject(InfoFragment fragment) {
            injectInfoFragment(fragment);
        }

        private ItemDetailsFragment injectItemDetailsFragment(ItemDetailsFragment _instance) {
            BaseFragmentInjector.injectController(_instance, iController());
            BaseFragmentInjector.injectBasket(_instance, providerBasketProvider.get());
            return _instance;
        }

        @Override
        public void inject(ItemDetailsFragment fragment) {
            injectItemDetailsFragment(fragment);
        }

        private ItemFragment injectItemFragment(ItemFragment _instance) {
            BaseFragmentInjector.injectController(_instance, iController());
            BaseFragmentInjector.injectBasket(_instance, providerBasketProvider.get());
            return _instance;
        }

        @Override
        public void inject(ItemFragment fragment) {
            injectItemFragment(fragment);
        }

        /**
         * InjectedService has no injected members, so there is nothing to set.
         */
        @Override
        public void inject(InjectedService service) {
        }

        /**
         * The branch use case again brings its own controller, separate from the base one.
         */
        private LocationListFragment injectLocationListFragment(LocationListFragment _instance) {
            BaseFragmentInjector.injectController(_instance, iController());
            BaseFragmentInjector.injectBasket(_instance, providerBasketProvider.get());
            LocationListFragmentInjector.injectBranchUseCase(_instance, branchUseCase());
            return _instance;
        }

        @Override
        public void inject(LocationListFragment fragment) {
            injectLocationListFragment(fragment);
        }

        /**
         * Receives the component-wide UpdateDataService, the same object that App and MainActivity
         * get.
         */
        private LocationsFragment injectLocationsFragment(LocationsFragment _instance) {
            BaseFragmentInjector.injectController(_instance, iController());
            BaseFragmentInjector.injectBasket(_instance, providerBasketProvider.get());
            LocationsFragmentInjector.injectUpdateDataService(_instance, provideUpdateDataServiceProvider.get());
            return _instance;
        }

        @Override
        public void inject(LocationsFragment fragment) {
            injectLocationsFragment(fragment);
        }

        private LoginFragment injectLoginFragment(LoginFragment _instance) {
            BaseFragmentInjector.injectController(_instance, iController());
            BaseFragmentInjector.injectBasket(_instance, providerBasketProvider.get());
            return _instance;
        }

        @Override
        public void inject(LoginFragment fragment) {
            injectLoginFragment(fragment);
        }

        /**
         * Being an activity, it uses MainActivityInjector for the controller and
         * MainActivityMembersInjector for the basket and the shared update service, instead of
         * BaseFragmentInjector.
         */
        private MainActivity injectMainActivity(MainActivity _instance) {
            MainActivityInjector.injectController(_instance, iController());
            MainActivityMembersInjector.injectBasket(_instance, providerBasketProvider.get());
            MainActivityMembersInjector.injectUpdateDataService(_instance, provideUpdateDataServiceProvider.get());
            return _instance;
        }

        @Override
        public void inject(MainActivity fragment) {
            injectMainActivity(fragment);
        }

        /**
         * Gets the scoped favorite repository directly; the same instance also sits inside its
         * controllers and its BranchUseCase. Two controllers are built here: the base one and the
         * one in branchUseCase().
         */
        private MenuFragment injectMenuFragment(MenuFragment _instance) {
            BaseFragmentInjector.injectController(_instance, iController());
            BaseFragmentInjector.injectBasket(_instance, providerBasketProvider.get());
            MenuFragmentInjector.injectFavoriteRepository(_instance, providerFavoriteRepositoryProvider.get());
            MenuFragmentInjector.injectSpecialOfferManager(_instance, specialOfferManagerProvider.get());
            MenuFragmentInjector.injectBranchUseCase(_instance, branchUseCase());
            return _instance;
        }

        @Override
        public void inject(MenuFragment fragment) {
            injectMenuFragment(fragment);
        }

        private MessageDialogFragment injectMessageDialogFragment(MessageDialogFragment _instance) {
            BaseFragmentInjector.injectController(_instance, iController());
            BaseFragmentInjector.injectBasket(_instance, providerBasketProvider.get());
            return _instance;
        }

        @Override
        public void inject(MessageDialogFragment fragment) {
            injectMessageDialogFragment(fragment);
        }

        private ModifiersFragment injectModifiersFragment(ModifiersFragment _instance) {
            BaseFragmentInjector.injectController(_instance, iController());
            BaseFragmentInjector.injectBasket(_instance, providerBasketProvider.get());
            return _instance;
        }

        @Override
        public void inject(ModifiersFragment fragment) {
            injectModifiersFragment(fragment);
        }

        private NewsFragment injectNewsFragment(NewsFragment _instance) {
            BaseFragmentInjector.injectController(_instance, iController());
            BaseFragmentInjector.injectBasket(_instance, providerBasketProvider.get());
            return _instance;
        }

        @Override
        public void inject(NewsFragment fragment) {
            injectNewsFragment(fragment);
        }

        private NewCandidateFragment injectNewCandidateFragment(NewCandidateFragment _instance) {
            BaseFragmentInjector.injectController(_instance, iController());
            BaseFragmentInjector.injectBasket(_instance, providerBasketProvider.get());
            return _instance;
        }

        @Override
        public void inject(NewCandidateFragment fragment) {
            injectNewCandidateFragment(fragment);
        }

        private NotificationListFragment injectNotificationListFragment(NotificationListFragment _instance) {
            BaseFragmentInjector.injectController(_instance, iController());
            BaseFragmentInjector.injectBasket(_instance, providerBasketProvider.get());
            return _instance;
        }

        @Override
        public void inject(NotificationListFragment fragment) {
            injectNotificationListFragment(fragment);
        }

        private OrderFragment injectOrderFragment(OrderFragment _instance) {
            BaseFragmentInjector.injectController(_instance, iController());
            BaseFragmentInjector.injectBasket(_instance, providerBasketProvider.get());
            return _instance;
        }

        @Override
        public void inject(OrderFragment fragment) {
            injectOrderFragment(fragment);
        }

        /**
         * A service rather than a fragment: it receives a controller and the scoped Context, but
         * no basket.
         */
        private OrderLocationService injectOrderLocationService(OrderLocationService _instance) {
            OrderLocationServiceInjector.injectController(_instance, iController());
            OrderLocationServiceInjector.injectContext(_instance, provideContextProvider.get());
            return _instance;
        }

        @Override
        public void inject(OrderLocationService orderLocationService) {
            injectOrderLocationService(orderLocationService);
        }

        private PaymentFragment injectPaymentFragment(PaymentFragment _instance) {
            BaseFragmentInjector.injectController(_instance, iController());
            BaseFragmentInjector.injectBasket(_instance, providerBasketProvider.get());
            return _instance;
        }

        @Override
        public void inject(PaymentFragment fragment) {
            injectPaymentFragment(fragment);
        }

        private PickupAddressFragment injectPickupAddressFragment(PickupAddressFragment _instance) {
            BaseFragmentInjector.injectController(_instance, iController());
            BaseFragmentInjector.injectBasket(_instance, providerBasketProvider.get());
            // The branch use case contributes a second iController() call to this injection.
            PickupAddressFragmentInjector.injectBranchUseCase(_instance, branchUseCase());
            return _instance;
        }

        @Override
        public void inject(PickupAddressFragment fragment) {
            injectPickupAddressFragment(fragment);
        }

        private PickupDetailsFragment injectPickupDetailsFragment(PickupDetailsFragment _instance) {
            BaseFragmentInjector.injectController(_instance, iController());
            BaseFragmentInjector.injectBasket(_instance, providerBasketProvider.get());
            return _instance;
        }

        @Override
        public void inject(PickupDetailsFragment fragment) {
            injectPickupDetailsFragment(fragment);
        }

        private PickupListFragment injectPickupListFragment(PickupListFragment _instance) {
            BaseFragmentInjector.injectController(_instance, iController());
            BaseFragmentInjector.injectBasket(_instance, providerBasketProvider.get());
            return _instance;
        }

        @Override
        public void inject(PickupListFragment fragment) {
            injectPickupListFragment(fragment);
        }

        /**
         * Gets a new OrderManager over the shared basket and a PayUseCase with its own controller,
         * alongside the base controller.
         */
        private ProcessOrderFragment injectProcessOrderFragment(ProcessOrderFragment _instance) {
            BaseFragmentInjector.injectController(_instance, iController());
            BaseFragmentInjector.injectBasket(_instance, providerBasketProvider.get());
            ProcessOrderFragmentInjector.injectOrderManager(_instance, orderManager());
            ProcessOrderFragmentInjector.injectPayUseCase(_instance, payUseCase());
            return _instance;
        }

        @Override
        public void inject(ProcessOrderFragment fragment) {
            injectProcessOrderFragment(fragment);
        }

        /**
         * Only the basket is injected; no controller is built.
         */
        private PresentationErrorProcessor injectPresentationErrorProcessor(
                PresentationErrorProcessor _instance) {
            PresentationErrorProcessor_MembersInjector.injectBasket(_instance, providerBasketProvider.get());
            return _instance;
        }

        @Override
        public void inject(PresentationErrorProcessor presentationErrorProcessor) {
            injectPresentationErrorProcessor(presentationErrorProcessor);
        }

        /**
         * Injected through ProcessOrderViewInjector with the basket, a controller and a new
         * OrderManager that holds the same Basket instance.
         */
        private ProcessOrderView injectProcessOrderView(ProcessOrderView _instance) {
            ProcessOrderViewInjector.injectBasket(_instance, providerBasketProvider.get());
            ProcessOrderViewInjector.injectController(_instance, iController());
            ProcessOrderViewInjector.injectOrderManager(_instance, orderManager());
            return _instance;
        }

        @Override
        public void inject(ProcessOrderView processOrderView) {
            injectProcessOrderView(processOrderView);
        }

        private ProfileFragment injectProfileFragment(ProfileFragment _instance) {
            BaseFragmentInjector.injectController(_instance, iController());
            BaseFragmentInjector.injectBasket(_instance, providerBasketProvider.get());
            return _instance;
        }

        @Override
        public void inject(ProfileFragment fragment) {
            injectProfileFragment(fragment);
        }

        private PromotionsFragment injectPromotionsFragment(PromotionsFragment _instance) {
            BaseFragmentInjector.injectController(_instance, iController());
            BaseFragmentInjector.injectBasket(_instance, providerBasketProvider.get());
            return _instance;
        }

        @Override
        public void inject(PromotionsFragment fragment) {
            injectPromotionsFragment(fragment);
        }

        private SalesFragment injectSalesFragment(SalesFragment _instance) {
            BaseFragmentInjector.injectController(_instance, iController());
            BaseFragmentInjector.injectBasket(_instance, providerBasketProvider.get());
            return _instance;
        }

        @Override
        public void inject(SalesFragment fragment) {
            injectSalesFragment(fragment);
        }

        private SearchLocationFragment injectSearchLocationFragment(SearchLocationFragment _instance) {
            BaseFragmentInjector.injectController(_instance, iController());
            BaseFragmentInjector.injectBasket(_instance, providerBasketProvider.get());
            return _instance;
        }

        @Override
        public void inject(SearchLocationFragment fragment) {
            injectSearchLocationFragment(fragment);
        }

        /**
         * A widget receives only a controller; no basket is set.
         */
        private TimeOrderAppWidget injectTimeOrderAppWidget(TimeOrderAppWidget _instance) {
            TimeOrderAppWidgetInjector.injectController(_instance, iController());
            return _instance;
        }

        @Override
        public void inject(TimeOrderAppWidget fragment) {
            injectTimeOrderAppWidget(fragment);
        }

        private UserCardFragment injectUserCardFragment(UserCardFragment _instance) {
            BaseFragmentInjector.injectController(_instance, iController());
            BaseFragmentInjector.injectBasket(_instance, providerBasketProvider.get());
            return _instance;
        }

        @Override
        public void inject(UserCardFragment fragment) {
            injectUserCardFragment(fragment);
        }

        private UserFragment injectUserFragment(UserFragment _instance) {
            BaseFragmentInjector.injectController(_instance, iController());
            BaseFragmentInjector.injectBasket(_instance, providerBasketProvider.get());
            return _instance;
        }

        @Override
        public void inject(UserFragment fragment) {
            injectUserFragment(fragment);
        }

        /**
         * Gets the scoped vacancy repository, the same instance passed into every controller built
         * by iController().
         */
        private VacanciesFragment injectVacanciesFragment(VacanciesFragment _instance) {
            BaseFragmentInjector.injectController(_instance, iController());
            BaseFragmentInjector.injectBasket(_instance, providerBasketProvider.get());
            VacanciesFragmentInjector.injectVacancyRepository(_instance, provideVacancyRepositoryProvider.get());
            return _instance;
        }

        @Override
        public void inject(VacanciesFragment fragment) {
            injectVacanciesFragment(fragment);
        }

        private VacancyDetailsFragment injectVacancyDetailsFragment(VacancyDetailsFragment _instance) {
            BaseFragmentInjector.injectController(_instance, iController());
            BaseFragmentInjector.injectBasket(_instance, providerBasketProvider.get());
            // Shares that vacancy repository instance with VacanciesFragment.
            VacancyDetailsFragmentInjector.injectVacancyRepository(_instance, provideVacancyRepositoryProvider.get());
            return _instance;
        }

        @Override
        public void inject(VacancyDetailsFragment fragment) {
            injectVacancyDetailsFragment(fragment);
        }

        private WebPaymentFragment injectWebPaymentFragment(WebPaymentFragment _instance) {
            BaseFragmentInjector.injectController(_instance, iController());
            BaseFragmentInjector.injectBasket(_instance, providerBasketProvider.get());
            return _instance;
        }

        @Override
        public void inject(WebPaymentFragment fragment) {
            injectWebPaymentFragment(fragment);
        }

        /**
         * Calls the module method directly with the scoped Context on each call, bypassing
         * providerAuthorizeProvider; only norneNoAsyncManager() uses it.
         */
        private AuthorizeService authorizeService() {
            return AppModule_ProviderAuthorizeFactory.providerAuthorize(
                    appModule, provideContextProvider.get());
        }

        /**
         * Built new on each call with its own iController() result; only injectApp() uses it.
         */
        private ChangeVersionAppManager changeVersionAppManager() {
            return new ChangeVersionAppManager(iController());
        }

        /**
         * Builds the controller through the module method on every call. Each call also runs
         * norneNoAsyncManager(), which in turn calls the cache manager and authorize helpers.
         */
        private IController iController() {
            // Context, basket and both repositories come from scoped providers and are shared;
            // only the async manager chain is rebuilt per call.
            return AppModule_ProviderControllerFactory.providerController(
                    appModule,
                    provideContextProvider.get(),
                    providerBasketProvider.get(),
                    norneNoAsyncManager(),
                    providerFavoriteRepositoryProvider.get(),
                    provideVacancyRepositoryProvider.get());
        }

        /**
         * A module call with the scoped Context; each norneNoAsyncManager() call triggers exactly
         * one of these.
         */
        private INorneNoCacheManager iNorneNoCacheManager() {
            return AppModule_ProviderCacheManagerFactory.providerCacheManager(
                    appModule, provideContextProvider.get());
        }

        /**
         * Example: one iController() call runs four module methods: controller, async manager,
         * cache manager and authorize.
         */
        private NorneNoAsyncManager norneNoAsyncManager() {
            return AppModule_ProviderAsyncManagerFactory.providerAsyncManager(
                    appModule, iNorneNoCacheManager(), authorizeService());
        }

        /**
         * Built new on each call. Two use cases built here share every constructor argument except
         * the controller, which comes from a fresh iController() call.
         */
        private BranchUseCase branchUseCase() {
            return new BranchUseCase(
                    iController(),
                    specialOfferManagerProvider.get(),
                    providerBasketProvider.get(),
                    providerFavoriteRepositoryProvider.get());
        }

        /**
         * New on each call around the shared basket; used by BasketFragment, ProcessOrderFragment
         * and ProcessOrderView.
         */
        private OrderManager orderManager() {
            return new OrderManager(providerBasketProvider.get());
        }

        /**
         * New on each call with its own controller; used by both history fragments and
         * ProcessOrderFragment.
         */
        private PayUseCase payUseCase() {
            return new PayUseCase(iController());
        }

        /**
         * appModule is stored for the helper methods, while initialize() reads the parameter. No
         * inject method can run before this constructor returns, so the provider fields are set
         * whenever they are read.
         */
        private AppComponentImpl(AppModule appModuleParam, RepositoriesModule repositoriesModuleParam) {
            this.appModule = appModuleParam;
            initialize(appModuleParam, repositoriesModuleParam);

        }

    }
}
