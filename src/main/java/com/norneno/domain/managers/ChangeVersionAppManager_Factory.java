/*
 * Creates ChangeVersionAppManager instances through constructor injection. get() obtains an
 * IController from the stored provider and passes it to newInstance, which calls the constructor
 * directly. Each get() call produces a new manager, and the controller is passed on exactly as
 * received.
 */
package com.norneno.domain.managers;

import com.norneno.domain.controller.IController;

import javax.inject.Provider;

public final class ChangeVersionAppManager_Factory
    implements Provider<ChangeVersionAppManager> {
  private final Provider<IController> norneNoControllerProvider;

  public ChangeVersionAppManager_Factory(
      Provider<IController> norneNoControllerProvider) {
    this.norneNoControllerProvider = norneNoControllerProvider;
  }

  @Override
  public ChangeVersionAppManager get() {
    return newInstance(norneNoControllerProvider.get());
  }

  public static ChangeVersionAppManager_Factory create(
      Provider<IController> norneNoControllerProvider) {
    return new ChangeVersionAppManager_Factory(norneNoControllerProvider);
  }

  public static ChangeVersionAppManager newInstance(IController norneNoController) {
    return new ChangeVersionAppManager(norneNoController);
  }
}
