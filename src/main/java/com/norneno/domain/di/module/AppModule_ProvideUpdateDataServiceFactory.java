/*
 * Supplies an UpdateDataService by handing an IController and an AppExecutors, each taken from its
 * own Provider, to AppModule's provideUpdateDataService. The factory holds only the module and the
 * two providers. get() resolves both dependencies on every call and then delegates to the static
 * method, which null-checks the module's result.
 */
package com.norneno.domain.di.module;

import app.choices.AppExecutors;

import com.norneno.domain.controller.IController;

import background.UpdateDataService;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class AppModule_ProvideUpdateDataServiceFactory
    implements Provider<UpdateDataService> {
  private final AppModule module;

  private final Provider<IController> controllerProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  public AppModule_ProvideUpdateDataServiceFactory(
      AppModule module,
      Provider<IController> controllerProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    this.module = module;
    this.controllerProvider = controllerProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  @Override
  public UpdateDataService get() {
    // Both providers are resolved here, controller first, on each call and nothing is stored, so
    // repeated calls can yield different services unless the module or providers reuse instances.
    return provideUpdateDataService(
        module, controllerProvider.get(), appExecutorsProvider.get());
  }

  public static AppModule_ProvideUpdateDataServiceFactory create(
      AppModule module,
      Provider<IController> controllerProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    return new AppModule_ProvideUpdateDataServiceFactory(
        module, controllerProvider, appExecutorsProvider);
  }

  public static UpdateDataService provideUpdateDataService(AppModule instance,
      IController controller, AppExecutors appExecutors) {
    // Preconditions.checkNotNullFromProvides is applied to the service the module returns.
    return Preconditions.checkNotNullFromProvides(instance.provideUpdateDataService(controller, appExecutors));
  }
}
