/*
 * Static setters that assign the favorites repository, the special-offer manager and the branch
 * use case to a MenuFragment's lateinit fields. Nothing is checked, so a skipped call leaves its
 * field uninitialised, and the fragment's first read of it throws.
 */
package menu;

import com.norneno.domain.managers.SpecialOfferManager;
import com.norneno.domain.repository.favorite.IFavoriteRepository;
import com.norneno.domain.useCase.BranchUseCase;

/**
 * Sets the injected fields of a MenuFragment.
 */
public final class MenuFragmentInjector {

  public static void injectFavoriteRepository(MenuFragment instance, IFavoriteRepository favoriteRepository) {
    instance.favoriteRepository = favoriteRepository;
  }

  public static void injectSpecialOfferManager(MenuFragment instance, SpecialOfferManager specialOfferManager) {
    instance.specialOfferManager = specialOfferManager;
  }

  public static void injectBranchUseCase(MenuFragment instance, BranchUseCase branchUseCase) {
    instance.branchUseCase = branchUseCase;
  }
}
