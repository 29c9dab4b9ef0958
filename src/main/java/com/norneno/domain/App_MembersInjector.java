package com.norneno.domain;

import background.UpdateDataService;

import com.norneno.domain.managers.ChangeVersionAppManager;

/**
 * Sets the injected fields of the App.
 */
public final class App_MembersInjector {

  public static void injectChangeVersionManager(App instance,
      ChangeVersionAppManager changeVersionManager) {
    // This writes the field directly, so changeVersionManager must stay visible to this package.
    instance.changeVersionManager = changeVersionManager;
  }

  /**
   * Same direct field write: updateDataService must stay visible to this package, and a null is
   * stored as given.
   */
  public static void injectUpdateDataService(App instance, UpdateDataService updateDataService) {
    instance.updateDataService = updateDataService;
  }
}
