package com.norneno.domain.di.module;

import app.choices.AppExecutors;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Provider that asks AppModule for a new AppExecutors on every get call; the binding is unscoped.
 */
public final class AppModule_ProvideExecutorsFactory
    implements Provider<AppExecutors> {
  private final AppModule module;

  /**
   * The module is not checked for null here.
   */
  public AppModule_ProvideExecutorsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AppExecutors get() {
    // Each get asks the module again, so a caller that needs one instance must keep it.
    return provideExecutors(module);
  }

  public static AppModule_ProvideExecutorsFactory create(AppModule module) {
    return new AppModule_ProvideExecutorsFactory(module);
  }

  /**
   * A null from the module ends in a NullPointerException here, not in the caller.
   */
  public static AppExecutors provideExecutors(AppModule instance) {
    // Preconditions.checkNotNullFromProvides is applied to the executors the module returns.
    return Preconditions.checkNotNullFromProvides(instance.provideExecutors());
  }
}
