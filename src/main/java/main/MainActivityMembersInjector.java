/*
 * Static setters that write the controller, basket and data update service straight into a
 * MainActivity's fields. Nothing is checked, and calling one again replaces the earlier value.
 */
package main;

import background.UpdateDataService;

import com.norneno.domain.Basket;
import com.norneno.domain.controller.IController;
import com.norneno.presentation.feature.main.activity.MainActivity;

/**
 * Sets the injected fields of the MainActivity.
 */
public final class MainActivityMembersInjector {

  public static void injectController(MainActivity instance, IController controller) {
    instance.controller = controller;
  }

  public static void injectBasket(MainActivity instance, Basket basket) {
    instance.basket = basket;
  }

  public static void injectUpdateDataService(MainActivity instance,
      UpdateDataService updateDataService) {
    instance.updateDataService = updateDataService;
  }
}
