package locations;

import background.UpdateDataService;

/**
 * Sets the injected fields of a LocationsFragment.
 */
public final class LocationsFragmentInjector {

  /**
   * The field must stay non-private so that this setter can reach it.
   */
  public static void injectUpdateDataService(LocationsFragment instance, UpdateDataService updateDataService) {
    instance.updateDataService = updateDataService;
  }
}
