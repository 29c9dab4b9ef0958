/*
 * Builds a new GetFavoriteItemsCommand on every get() or newInstance() call, so callers never
 * share a command. create() returns one shared factory, created lazily and thread-safely when the
 * JVM initializes InstanceHolder.
 */
package com.norneno.domain.command;

import javax.inject.Provider;

public final class GetFavoriteItemsCommand_Factory implements Provider<GetFavoriteItemsCommand> {
  @Override
  public GetFavoriteItemsCommand get() {
    return newInstance();
  }

  public static GetFavoriteItemsCommand_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetFavoriteItemsCommand newInstance() {
    return new GetFavoriteItemsCommand();
  }

  private static final class InstanceHolder {
    private static final GetFavoriteItemsCommand_Factory INSTANCE = new GetFavoriteItemsCommand_Factory();
  }
}
