/*
 * Builds the IController for AppModule from five dependencies: a Context, a Basket, a
 * NorneNoAsyncManager, a favorite repository and a vacancy repository, each supplied by its own
 * Provider. The constructor and static create only store the module and the five providers. get()
 * resolves all five in parameter order and passes them to the static providerController, which
 * calls the module method and null-checks what it returns. The UpdateDataService and
 * ChangeVersionAppManager factories take a Provider<IController>, so the controller this produces
 * feeds them.
 */
package com.norneno.domain.di.module;

import android.content.Context;

import com.norneno.domain.Basket;
import com.norneno.domain.background.NorneNoAsyncManager;
import com.norneno.domain.controller.IController;
import com.norneno.domain.repository.favorite.IFavoriteRepository;
import com.norneno.domain.repository.vacancy.IVacancyRepository;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class AppModule_ProviderControllerFactory
    implements Provider<IController> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Basket> basketProvider;

  private final Provider<NorneNoAsyncManager> norneNoAsyncManagerProvider;

  private final Provider<IFavoriteRepository> favoriteRepositoryProvider;

  private final Provider<IVacancyRepository> vacancyRepositoryProvider;

  public AppModule_ProviderControllerFactory(AppModule module,
      Provider<Context> contextProvider, Provider<Basket> basketProvider,
      Provider<NorneNoAsyncManager> norneNoAsyncManagerProvider,
      Provider<IFavoriteRepository> favoriteRepositoryProvider,
      Provider<IVacancyRepository> vacancyRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.basketProvider = basketProvider;
    this.norneNoAsyncManagerProvider = norneNoAsyncManagerProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.vacancyRepositoryProvider = vacancyRepositoryProvider;
  }

  @Override
  public IController get() {
    // The providers are called left to right: context, basket, async manager, favorite repository,
    // then vacancy repository. An exception from any of them stops the controller from being
    // built.
    return providerController(module, contextProvider.get(), basketProvider.get(),
        norneNoAsyncManagerProvider.get(), favoriteRepositoryProvider.get(), vacancyRepositoryProvider.get());
  }

  public static AppModule_ProviderControllerFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<Basket> basketProvider,
      Provider<NorneNoAsyncManager> norneNoAsyncManagerProvider,
      Provider<IFavoriteRepository> favoriteRepositoryProvider,
      Provider<IVacancyRepository> vacancyRepositoryProvider) {
    return new AppModule_ProviderControllerFactory(
        module, contextProvider, basketProvider, norneNoAsyncManagerProvider, favoriteRepositoryProvider, vacancyRepositoryProvider);
  }

  /**
   * The arguments go positionally to AppModule.providerController, so their order here must match
   * that method's parameter order exactly.
   */
  public static IController providerController(AppModule instance, Context context,
      Basket basket, NorneNoAsyncManager norneNoAsyncManager, IFavoriteRepository favoriteRepository, IVacancyRepository vacancyRepository) {
    // Preconditions.checkNotNullFromProvides is applied to the controller the module returns.
    return Preconditions.checkNotNullFromProvides(instance.providerController(context, basket, norneNoAsyncManager, favoriteRepository, vacancyRepository));
  }
}
