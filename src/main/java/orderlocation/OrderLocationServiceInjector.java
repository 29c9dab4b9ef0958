/*
 * Static setters for an OrderLocationService's controller and context, each assigned unchecked.
 * The service's onDestroy uses the controller, so it must be set by then.
 */
package orderlocation;

import android.content.Context;

import com.norneno.domain.controller.IController;

/**
 * Sets the injected fields of an OrderLocationService.
 */
public final class OrderLocationServiceInjector {

  public static void injectController(OrderLocationService instance, IController controller) {
    instance.controller = controller;
  }

  public static void injectContext(OrderLocationService instance, Context context) {
    instance.context = context;
  }
}
