/*
 * get() takes a Context from the stored provider and passes it with the module to the static
 * providerCacheManager, which calls AppModule.providerCacheManager and null-checks the result. The
 * constructor and create only capture the module and provider.
 */
package com.norneno.domain.di.module;

import android.content.Context;

import com.norneno.domain.background.cache.INorneNoCacheManager;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Provider that builds an INorneNoCacheManager from a Context supplied by a provider.
 */
public final class AppModule_ProviderCacheManagerFactory
    implements Provider<INorneNoCacheManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProviderCacheManagerFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public INorneNoCacheManager get() {
    // The Context is fetched anew on each call, so the cache manager is built from whatever the
    // context provider returns at that moment.
    return providerCacheManager(module, contextProvider.get());
  }

  public static AppModule_ProviderCacheManagerFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProviderCacheManagerFactory(module, contextProvider);
  }

  public static INorneNoCacheManager providerCacheManager(AppModule instance, Context context) {
    // Preconditions.checkNotNullFromProvides is applied to the module result.
    return Preconditions.checkNotNullFromProvides(instance.providerCacheManager(context));
  }
}
