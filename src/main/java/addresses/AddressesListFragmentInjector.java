package addresses;

import com.norneno.domain.useCase.BranchUseCase;

/**
 * Sets the injected fields of a AddressesListFragment.
 */
public final class AddressesListFragmentInjector {

  /**
   * Writes the field directly, so branchUseCase must stay non-private.
   */
  public static void injectBranchUseCase(AddressesListFragment instance, BranchUseCase branchUseCase) {
    instance.branchUseCase = branchUseCase;
  }
}
