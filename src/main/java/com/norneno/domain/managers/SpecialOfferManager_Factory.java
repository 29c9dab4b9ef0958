/*
 * Builds a SpecialOfferManager each time get() is called, asking each of its three providers for a
 * value at that moment. The static create and newInstance build the factory, or a manager
 * directly, without a caller knowing the constructor.
 */
package com.norneno.domain.managers;

import android.content.Context;

import com.norneno.domain.Basket;

import javax.inject.Provider;

public final class SpecialOfferManager_Factory implements Provider<SpecialOfferManager> {
  private final Provider<Context> contextProvider;

  private final Provider<Basket> basketProvider;

  private final Provider<SpecialOfferChecker> checkerProvider;

  public SpecialOfferManager_Factory(Provider<Context> contextProvider, Provider<Basket> basketProvider,
      Provider<SpecialOfferChecker> checkerProvider) {
    this.contextProvider = contextProvider;
    this.basketProvider = basketProvider;
    this.checkerProvider = checkerProvider;
  }

  @Override
  public SpecialOfferManager get() {
    // The providers are asked only here, not in the constructor, so nothing is built until a
    // manager is requested.
    return newInstance(contextProvider.get(), basketProvider.get(), checkerProvider.get());
  }

  public static SpecialOfferManager_Factory create(Provider<Context> contextProvider,
      Provider<Basket> basketProvider, Provider<SpecialOfferChecker> checkerProvider) {
    return new SpecialOfferManager_Factory(contextProvider, basketProvider, checkerProvider);
  }

  /**
   * Lets a caller that already holds the three values skip the providers entirely.
   */
  public static SpecialOfferManager newInstance(Context context, Basket basket, SpecialOfferChecker checker) {
    return new SpecialOfferManager(context, basket, checker);
  }
}
