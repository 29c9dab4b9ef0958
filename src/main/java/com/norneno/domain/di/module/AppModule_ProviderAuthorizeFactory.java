package com.norneno.domain.di.module;

import android.content.Context;

import authorize.AuthorizeService;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Provider that builds an AuthorizeService from a Context supplied by a provider.
 */
public final class AppModule_ProviderAuthorizeFactory
    implements Provider<AuthorizeService> {
  private final AppModule module;

  /**
   * Read on every get, so each new service may get the Context the provider gives then.
   */
  private final Provider<Context> contextProvider;

  /**
   * Neither argument is checked; a null provider fails only at get.
   */
  public AppModule_ProviderAuthorizeFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthorizeService get() {
    // Unscoped: every get call makes the module build a new service.
    return providerAuthorize(module, contextProvider.get());
  }

  public static AppModule_ProviderAuthorizeFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProviderAuthorizeFactory(module, contextProvider);
  }

  /**
   * A null service from the module throws a NullPointerException here.
   */
  public static AuthorizeService providerAuthorize(AppModule instance, Context context) {
    // Preconditions.checkNotNullFromProvides is applied to the service the module returns.
    return Preconditions.checkNotNullFromProvides(instance.providerAuthorize(context));
  }
}
