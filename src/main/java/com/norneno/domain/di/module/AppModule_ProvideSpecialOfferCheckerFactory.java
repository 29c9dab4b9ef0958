package com.norneno.domain.di.module;

import com.norneno.domain.background.NorneNoAsyncManager;
import com.norneno.domain.managers.SpecialOfferChecker;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Provider that builds a SpecialOfferChecker from an async manager supplied by a provider.
 */
public final class AppModule_ProvideSpecialOfferCheckerFactory
    implements Provider<SpecialOfferChecker> {
  private final AppModule module;

  /**
   * A provider, not an instance: the async manager is fetched on every get, so its own binding
   * decides whether it is shared.
   */
  private final Provider<NorneNoAsyncManager> norneNoAsyncManagerProvider;

  /**
   * Neither argument is checked; a null provider fails only at get.
   */
  public AppModule_ProvideSpecialOfferCheckerFactory(AppModule module,
      Provider<NorneNoAsyncManager> norneNoAsyncManagerProvider) {
    this.module = module;
    this.norneNoAsyncManagerProvider = norneNoAsyncManagerProvider;
  }

  @Override
  public SpecialOfferChecker get() {
    // No caching here; the component wraps this factory to keep one checker.
    return provideSpecialOfferChecker(module, norneNoAsyncManagerProvider.get());
  }

  public static AppModule_ProvideSpecialOfferCheckerFactory create(AppModule module,
      Provider<NorneNoAsyncManager> norneNoAsyncManagerProvider) {
    return new AppModule_ProvideSpecialOfferCheckerFactory(module, norneNoAsyncManagerProvider);
  }

  /**
   * A null checker from the module throws a NullPointerException here.
   */
  public static SpecialOfferChecker provideSpecialOfferChecker(AppModule instance,
      NorneNoAsyncManager norneNoAsyncManager) {
    // Preconditions.checkNotNullFromProvides is applied to the checker the module returns.
    return Preconditions.checkNotNullFromProvides(instance.provideSpecialOfferChecker(norneNoAsyncManager));
  }
}
