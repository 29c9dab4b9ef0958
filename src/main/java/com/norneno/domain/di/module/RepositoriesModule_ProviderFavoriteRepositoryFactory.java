/*
 * Provides the IFavoriteRepository bound in RepositoriesModule, built from a Context, a
 * NorneNoAsyncManager and a GetFavoriteItemsCommand. Each comes from its own Provider held by the
 * factory. get() resolves them in that order and passes them to the static
 * providerFavoriteRepository, which calls the module and null-checks its result. The constructor
 * and create only record the module and providers.
 */
package com.norneno.domain.di.module;

import android.content.Context;

import com.norneno.domain.background.NorneNoAsyncManager;
import com.norneno.domain.command.GetFavoriteItemsCommand;
import com.norneno.domain.repository.favorite.IFavoriteRepository;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class RepositoriesModule_ProviderFavoriteRepositoryFactory
    implements Provider<IFavoriteRepository> {
  private final RepositoriesModule module;

  private final Provider<Context> contextProvider;

  private final Provider<NorneNoAsyncManager> norneNoAsyncManagerProvider;

  private final Provider<GetFavoriteItemsCommand> favoriteItemsProvider;

  public RepositoriesModule_ProviderFavoriteRepositoryFactory(
      RepositoriesModule module,
      Provider<Context> contextProvider,
      Provider<NorneNoAsyncManager> norneNoAsyncManagerProvider,
      Provider<GetFavoriteItemsCommand> favoriteItemsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.norneNoAsyncManagerProvider = norneNoAsyncManagerProvider;
    this.favoriteItemsProvider = favoriteItemsProvider;
  }

  @Override
  public IFavoriteRepository get() {
    // All three providers are queried on every call, so a new repository is requested from the
    // module each time unless the module or providers reuse instances.
    return providerFavoriteRepository(
        module,
        contextProvider.get(),
        norneNoAsyncManagerProvider.get(),
        favoriteItemsProvider.get());
  }

  public static RepositoriesModule_ProviderFavoriteRepositoryFactory create(
      RepositoriesModule module,
      Provider<Context> contextProvider,
      Provider<NorneNoAsyncManager> norneNoAsyncManagerProvider,
      Provider<GetFavoriteItemsCommand> favoriteItemsProvider) {
    return new RepositoriesModule_ProviderFavoriteRepositoryFactory(
        module, contextProvider, norneNoAsyncManagerProvider, favoriteItemsProvider);
  }

  /**
   * Arguments are forwarded in the module method's declared order: context, async manager, then
   * the favorite-items command.
   */
  public static IFavoriteRepository providerFavoriteRepository(RepositoriesModule instance,
      Context context, NorneNoAsyncManager norneNoAsyncManager,
      GetFavoriteItemsCommand getFavoriteItemsCommand) {
    // The repository returned by the module is passed through
    // Preconditions.checkNotNullFromProvides before it reaches callers.
    return Preconditions.checkNotNullFromProvides(instance.providerFavoriteRepository(context, norneNoAsyncManager, getFavoriteItemsCommand));
  }
}
