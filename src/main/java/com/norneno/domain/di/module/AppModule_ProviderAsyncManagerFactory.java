/*
 * get() resolves the cache manager and then the AuthorizeService from their providers and passes
 * both to AppModule.providerAsyncManager through the static helper of the same name, which rejects
 * a null result. The constructor and create only store the module and providers, so no dependency
 * is requested until get() runs.
 */
package com.norneno.domain.di.module;

import com.norneno.domain.background.NorneNoAsyncManager;
import com.norneno.domain.background.cache.INorneNoCacheManager;

import authorize.AuthorizeService;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Provider that builds a NorneNoAsyncManager from a cache manager and an AuthorizeService, both
 * pulled from providers.
 */
public final class AppModule_ProviderAsyncManagerFactory
    implements Provider<NorneNoAsyncManager> {
  private final AppModule module;

  private final Provider<INorneNoCacheManager> cacheManagerProvider;

  private final Provider<AuthorizeService> authorizeServiceProvider;

  public AppModule_ProviderAsyncManagerFactory(AppModule module,
      Provider<INorneNoCacheManager> cacheManagerProvider,
      Provider<AuthorizeService> authorizeServiceProvider) {
    this.module = module;
    this.cacheManagerProvider = cacheManagerProvider;
    this.authorizeServiceProvider = authorizeServiceProvider;
  }

  @Override
  public NorneNoAsyncManager get() {
    // Each call requests values from both providers again; whether the same instances come back is
    // decided by those providers, not by this factory.
    return providerAsyncManager(module, cacheManagerProvider.get(), authorizeServiceProvider.get());
  }

  public static AppModule_ProviderAsyncManagerFactory create(AppModule module,
      Provider<INorneNoCacheManager> cacheManagerProvider,
      Provider<AuthorizeService> authorizeServiceProvider) {
    return new AppModule_ProviderAsyncManagerFactory(
        module, cacheManagerProvider, authorizeServiceProvider);
  }

  /**
   * Callers that already hold resolved dependencies can call this directly and skip the providers.
   */
  public static NorneNoAsyncManager providerAsyncManager(AppModule instance,
      INorneNoCacheManager cacheManager, AuthorizeService authorizeService) {
    // Preconditions.checkNotNullFromProvides is applied to the manager the module returns.
    return Preconditions.checkNotNullFromProvides(instance.providerAsyncManager(cacheManager, authorizeService));
  }
}
