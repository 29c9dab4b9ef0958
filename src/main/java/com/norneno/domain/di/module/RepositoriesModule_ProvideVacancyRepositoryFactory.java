package com.norneno.domain.di.module;

import com.norneno.domain.background.NorneNoAsyncManager;
import com.norneno.domain.repository.vacancy.IVacancyRepository;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Provider that builds the IVacancyRepository from an async manager supplied by a provider.
 */
public final class RepositoriesModule_ProvideVacancyRepositoryFactory
    implements Provider<IVacancyRepository> {
  private final RepositoriesModule module;

  /**
   * A provider, not an instance: the async manager is fetched on every get, so its own binding
   * decides whether it is shared.
   */
  private final Provider<NorneNoAsyncManager> norneNoAsyncManagerProvider;

  /**
   * Neither argument is checked; a null provider fails only at get.
   */
  public RepositoriesModule_ProvideVacancyRepositoryFactory(RepositoriesModule module,
      Provider<NorneNoAsyncManager> norneNoAsyncManagerProvider) {
    this.module = module;
    this.norneNoAsyncManagerProvider = norneNoAsyncManagerProvider;
  }

  @Override
  public IVacancyRepository get() {
    // No caching here; the component wraps this factory to keep one repository.
    return provideVacancyRepository(module, norneNoAsyncManagerProvider.get());
  }

  public static RepositoriesModule_ProvideVacancyRepositoryFactory create(RepositoriesModule module,
      Provider<NorneNoAsyncManager> norneNoAsyncManagerProvider) {
    return new RepositoriesModule_ProvideVacancyRepositoryFactory(module, norneNoAsyncManagerProvider);
  }

  /**
   * A null repository from the module throws a NullPointerException here, not in the caller.
   */
  public static IVacancyRepository provideVacancyRepository(RepositoriesModule instance,
      NorneNoAsyncManager norneNoAsyncManager) {
    // Preconditions.checkNotNullFromProvides is applied to the repository the module returns.
    return Preconditions.checkNotNullFromProvides(instance.provideVacancyRepository(norneNoAsyncManager));
  }
}
