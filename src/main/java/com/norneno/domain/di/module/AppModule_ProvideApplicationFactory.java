/*
 * Adapts AppModule's Application binding to the javax.inject Provider interface. get() delegates
 * to the static provideApplication, which calls the module and null-checks its result. The static
 * create and provideApplication let callers build the factory or get the value without handling
 * instances themselves.
 */
package com.norneno.domain.di.module;

import android.app.Application;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class AppModule_ProvideApplicationFactory
    implements Provider<Application> {
  private final AppModule module;

  public AppModule_ProvideApplicationFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return provideApplication(module);
  }

  public static AppModule_ProvideApplicationFactory create(AppModule module) {
    return new AppModule_ProvideApplicationFactory(module);
  }

  public static Application provideApplication(AppModule instance) {
    // Preconditions.checkNotNullFromProvides guards the module's return value, so callers never
    // receive a null Application.
    return Preconditions.checkNotNullFromProvides(instance.provideApplication());
  }
}
