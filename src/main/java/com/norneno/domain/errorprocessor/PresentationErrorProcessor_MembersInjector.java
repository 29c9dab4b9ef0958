/*
 * Performs field injection on an existing PresentationErrorProcessor. injectMembers pulls a Basket
 * from the stored provider and assigns it through injectBasket. The object must already exist,
 * because this injector sets only the basket field and constructs nothing.
 */
package com.norneno.domain.errorprocessor;

import com.norneno.domain.Basket;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PresentationErrorProcessor_MembersInjector implements MembersInjector<PresentationErrorProcessor> {
  private final Provider<Basket> basketProvider;

  public PresentationErrorProcessor_MembersInjector(Provider<Basket> basketProvider) {
    this.basketProvider = basketProvider;
  }

  public static MembersInjector<PresentationErrorProcessor> create(Provider<Basket> basketProvider) {
    return new PresentationErrorProcessor_MembersInjector(basketProvider);
  }

  @Override
  public void injectMembers(PresentationErrorProcessor instance) {
    injectBasket(instance, basketProvider.get());
  }

  public static void injectBasket(PresentationErrorProcessor instance, Basket basket) {
    instance.basket = basket;
  }
}
