package branch;

import com.norneno.domain.useCase.BranchUseCase;

/**
 * Sets the injected fields of a BranchMapFragment.
 */
public final class BranchMapFragmentInjector {

  public static void injectBranchUseCase(BranchMapFragment instance, BranchUseCase branchUseCase) {
    instance.branchUseCase = branchUseCase;
  }
}
