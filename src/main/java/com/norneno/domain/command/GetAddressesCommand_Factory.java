/*
 * Builds a new GetAddressesCommand on each get() or newInstance() call. create() returns one
 * shared factory, made only when the nested InstanceHolder class is first loaded.
 */
package com.norneno.domain.command;

import javax.inject.Provider;

public final class GetAddressesCommand_Factory implements Provider<GetAddressesCommand> {
  @Override
  public GetAddressesCommand get() {
    return newInstance();
  }

  public static GetAddressesCommand_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetAddressesCommand newInstance() {
    return new GetAddressesCommand();
  }

  private static final class InstanceHolder {
    private static final GetAddressesCommand_Factory INSTANCE = new GetAddressesCommand_Factory();
  }
}
