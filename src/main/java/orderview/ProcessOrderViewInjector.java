/*
 * Static setters that write the basket, controller and order manager into a ProcessOrderView's
 * fields, one per call and with no checks. Calling one twice replaces the earlier value.
 */
package orderview;

import com.norneno.domain.Basket;
import com.norneno.domain.controller.IController;
import com.norneno.domain.managers.OrderManager;
import com.norneno.presentation.feature.personalinfo.view.ProcessOrderView;

/**
 * Sets the injected fields of a ProcessOrderView.
 */
public final class ProcessOrderViewInjector {

  public static void injectBasket(ProcessOrderView instance, Basket basket) {
    instance.basket = basket;
  }

  public static void injectController(ProcessOrderView instance, IController controller) {
    instance.controller = controller;
  }

  public static void injectOrderManager(ProcessOrderView instance, OrderManager orderManager) {
    instance.orderManager = orderManager;
  }
}
