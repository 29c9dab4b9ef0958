/*
 * Static setters that write each injected dependency straight into the public fields of
 * HistoryOrderDetailsFragment, one setter per @Inject field.
 */
package history;

import com.norneno.domain.useCase.BranchUseCase;
import com.norneno.domain.useCase.PayUseCase;

/**
 * Sets the injected fields of a HistoryOrderDetailsFragment.
 */
public final class HistoryOrderDetailsFragmentInjector {

  public static void injectBranchUseCase(HistoryOrderDetailsFragment instance, BranchUseCase branchUseCase) {
    instance.branchUseCase = branchUseCase;
  }

  public static void injectPayUseCase(HistoryOrderDetailsFragment instance, PayUseCase payUseCase) {
    instance.payUseCase = payUseCase;
  }
}
