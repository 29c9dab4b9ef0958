/*
 * Wraps AppModule.providerBasket as a Provider<Basket> with no dependencies. get() calls the
 * static providerBasket, which invokes the module and throws instead of returning null. Each get()
 * call asks the module again.
 */
package com.norneno.domain.di.module;

import com.norneno.domain.Basket;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class AppModule_ProviderBasketFactory implements Provider<Basket> {
  private final AppModule module;

  public AppModule_ProviderBasketFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Basket get() {
    return providerBasket(module);
  }

  public static AppModule_ProviderBasketFactory create(AppModule module) {
    return new AppModule_ProviderBasketFactory(module);
  }

  public static Basket providerBasket(AppModule instance) {
    // The module's Basket goes through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.providerBasket());
  }
}
