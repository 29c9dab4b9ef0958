/*
 * Supplies GetAboutCommand objects. get() and newInstance() build a fresh command on every call,
 * while create() hands back one shared factory that InstanceHolder creates lazily.
 */
package com.norneno.domain.command;

import javax.inject.Provider;

public final class GetAboutCommand_Factory implements Provider<GetAboutCommand> {
  @Override
  public GetAboutCommand get() {
    return newInstance();
  }

  public static GetAboutCommand_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetAboutCommand newInstance() {
    return new GetAboutCommand();
  }

  private static final class InstanceHolder {
    private static final GetAboutCommand_Factory INSTANCE = new GetAboutCommand_Factory();
  }
}
