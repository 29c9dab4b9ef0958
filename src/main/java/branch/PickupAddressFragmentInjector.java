package branch;

import com.norneno.domain.useCase.BranchUseCase;

/**
 * Sets the injected fields of a PickupAddressFragment.
 */
public final class PickupAddressFragmentInjector {

  public static void injectBranchUseCase(PickupAddressFragment instance, BranchUseCase branchUseCase) {
    instance.branchUseCase = branchUseCase;
  }
}
