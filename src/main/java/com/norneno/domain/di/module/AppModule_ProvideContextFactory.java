package com.norneno.domain.di.module;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Provider that returns the Context from AppModule each time get is called.
 */
public final class AppModule_ProvideContextFactory
    implements Provider<Context> {
  private final AppModule module;

  public AppModule_ProvideContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static AppModule_ProvideContextFactory create(AppModule module) {
    return new AppModule_ProvideContextFactory(module);
  }

  public static Context provideContext(AppModule instance) {
    // The module's result goes through Preconditions.checkNotNullFromProvides before it is
    // returned, so a null Context does not reach callers.
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
