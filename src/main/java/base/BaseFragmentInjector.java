package base;

import com.norneno.domain.Basket;
import com.norneno.domain.controller.IController;

/**
 * Sets the injected fields that every screen has through BaseFragment.
 */
public final class BaseFragmentInjector {

  public static void injectController(BaseFragment instance, IController controller) {
    instance.controller = controller;
  }

  public static void injectBasket(BaseFragment instance, Basket basket) {
    instance.basket = basket;
  }
}
