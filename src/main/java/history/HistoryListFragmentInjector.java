package history;

import com.norneno.domain.useCase.PayUseCase;

/**
 * Sets the injected fields of a HistoryListFragment.
 */
public final class HistoryListFragmentInjector {

  /**
   * The field must stay non-private so that this setter can reach it.
   */
  public static void injectPayUseCase(HistoryListFragment instance, PayUseCase payUseCase) {
    instance.payUseCase = payUseCase;
  }
}
