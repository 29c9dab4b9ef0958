/*
 * Static setters that dependency injection calls to fill the two injected fields of a
 * ProcessOrderFragment. They write the fields directly, so those fields must stay non-private.
 */
package processorder;

import com.norneno.domain.managers.OrderManager;
import com.norneno.domain.useCase.PayUseCase;

/**
 * Sets the injected fields of a ProcessOrderFragment.
 */
public final class ProcessOrderFragmentInjector {

  public static void injectOrderManager(ProcessOrderFragment instance, OrderManager orderManager) {
    instance.orderManager = orderManager;
  }

  public static void injectPayUseCase(ProcessOrderFragment instance, PayUseCase payUseCase) {
    instance.payUseCase = payUseCase;
  }
}
