package locations;

import com.norneno.domain.useCase.BranchUseCase;

/**
 * Sets the injected fields of a LocationListFragment.
 */
public final class LocationListFragmentInjector {

  /**
   * The field must stay non-private so that this setter can reach it.
   */
  public static void injectBranchUseCase(LocationListFragment instance, BranchUseCase branchUseCase) {
    instance.branchUseCase = branchUseCase;
  }
}
