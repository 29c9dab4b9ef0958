/*
 * Provides application-level objects from the App and Basket passed in at construction, plus the
 * controller, async manager, authorization service and cache manager built from them. The Context
 * comes from application.applicationContext, and the controller, cache manager and authorization
 * service all receive it. Scoped providers (context, application, basket, UpdateDataService and
 * SpecialOfferChecker) are built once per component, while the others run on every request. As a
 * result, a scoped object keeps the unscoped dependencies it received on its first build.
 */
package com.norneno.domain.di.module

import android.app.Application
import android.content.Context
import app.choices.AppExecutors
import authorize.AuthorizeService
import background.UpdateDataService
import com.norneno.domain.App
import com.norneno.domain.Basket
import com.norneno.domain.background.NorneNoAsyncManager
import com.norneno.domain.background.cache.NorneNoCacheManager
import com.norneno.domain.background.cache.INorneNoCacheManager
import com.norneno.domain.controller.NorneNoController
import com.norneno.domain.controller.IController
import com.norneno.domain.di.scope.PerApplication
import com.norneno.domain.managers.SpecialOfferChecker
import com.norneno.domain.repository.favorite.IFavoriteRepository
import com.norneno.domain.repository.vacancy.IVacancyRepository
import dagger.Module
import dagger.Provides

@Module
class AppModule(private val application: App, private val basket: Basket) {

    @PerApplication
    @Provides
    fun provideContext(): Context = application.applicationContext

    @PerApplication
    @Provides
    fun provideApplication(): Application = application

    /**
     * Unscoped, so each request builds a new AppExecutors and UpdateDataService does not share it
     * with other consumers.
     */
    @Provides
    fun provideExecutors(): AppExecutors {
        return AppExecutors()
    }

    @PerApplication
    @Provides
    fun provideUpdateDataService(controller: IController, appExecutors: AppExecutors): UpdateDataService {
        // Basket is read from the module's constructor field rather than the Basket binding,
        // though both refer to the same object.
        return UpdateDataService(controller, appExecutors, basket)
    }

    /**
     * Unscoped. Every request builds a new NorneNoController and, through its parameters, a new
     * async manager chain.
     */
    @Provides
    fun providerController(
        context: Context,
        basket: Basket,
        norneNoAsyncManager: NorneNoAsyncManager,
        favoriteRepository: IFavoriteRepository,
        vacancyRepository: IVacancyRepository
    ): IController {
        return NorneNoController(context, basket, norneNoAsyncManager, favoriteRepository, vacancyRepository)
    }

    /**
     * Unscoped. Each consumer gets a separate NorneNoAsyncManager, so state is not shared between
     * them unless held elsewhere.
     */
    @Provides
    fun providerAsyncManager(cacheManager: INorneNoCacheManager, authorizeService: AuthorizeService): NorneNoAsyncManager {
        return NorneNoAsyncManager(cacheManager, authorizeService)
    }

    @Provides
    fun providerAuthorize(context: Context): AuthorizeService {
        return AuthorizeService(context)
    }

    @Provides
    fun providerCacheManager(context: Context): INorneNoCacheManager {
        return NorneNoCacheManager(context)
    }

    /**
     * Returns the instance passed to the constructor, so every injection of Basket sees that same
     * object.
     */
    @PerApplication
    @Provides
    fun providerBasket(): Basket {
        return basket
    }

    @PerApplication
    @Provides
    fun provideSpecialOfferChecker(norneNoAsyncManager: NorneNoAsyncManager): SpecialOfferChecker {
        return SpecialOfferChecker(norneNoAsyncManager)
    }
}
