package basket;

import com.norneno.domain.managers.OrderManager;
import com.norneno.domain.managers.SpecialOfferManager;
import com.norneno.domain.useCase.BranchUseCase;

/**
 * Sets the injected fields of a BasketFragment.
 */
public final class BasketFragmentInjector {

  public static void injectBranchUseCase(BasketFragment instance, BranchUseCase branchUseCase) {
    instance.branchUseCase = branchUseCase;
  }

  public static void injectSpecialOfferManager(BasketFragment instance, SpecialOfferManager specialOfferManager) {
    instance.specialOfferManager = specialOfferManager;
  }

  public static void injectOrderManager(BasketFragment instance, OrderManager orderManager) {
    instance.orderManager = orderManager;
  }
}
