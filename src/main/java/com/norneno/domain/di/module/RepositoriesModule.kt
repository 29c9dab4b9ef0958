/*
 * Binds the vacancy and favorite repository interfaces to their implementations, which the
 * controller in AppModule receives.
 */
package com.norneno.domain.di.module

import android.content.Context
import com.norneno.domain.background.NorneNoAsyncManager
import com.norneno.domain.command.GetFavoriteItemsCommand
import com.norneno.domain.di.scope.PerApplication
import com.norneno.domain.repository.favorite.FavoriteRepositoryImpl
import com.norneno.domain.repository.favorite.IFavoriteRepository
import com.norneno.domain.repository.vacancy.IVacancyRepository
import com.norneno.domain.repository.vacancy.VacancyRepositoryImpl
import dagger.Module
import dagger.Provides

/**
 * Both repositories are scoped. Each keeps the NorneNoAsyncManager instance it was first built
 * with.
 */
@Module
class RepositoriesModule {

    /**
     * Dagger caches the result in the component, so the controller and any other consumer share
     * one VacancyRepositoryImpl.
     */
    @PerApplication
    @Provides
    fun provideVacancyRepository(norneNoAsyncManager: NorneNoAsyncManager): IVacancyRepository =
        VacancyRepositoryImpl(norneNoAsyncManager)

    /**
     * Dagger resolves the GetFavoriteItemsCommand parameter from the graph like the others and
     * passes it unchanged into the implementation.
     */
    @PerApplication
    @Provides
    fun providerFavoriteRepository(
        context: Context,
        norneNoAsyncManager: NorneNoAsyncManager,
        favoriteItems: GetFavoriteItemsCommand
    ): IFavoriteRepository {
        return FavoriteRepositoryImpl(context, norneNoAsyncManager, favoriteItems)
    }
}
