package com.norneno.domain.command;

import favorites.FavoriteItemsBody;

import oc.a_2;

/**
 * Factory that needs a FavoriteItemsBody, so unlike the argument-free command factories it has no
 * shared singleton.
 */
public final class UpdateFavoriteItemsCommand_Factory implements a_2<UpdateFavoriteItemsCommand> {
  private final a_2<FavoriteItemsBody> bodyProvider;

  public UpdateFavoriteItemsCommand_Factory(a_2<FavoriteItemsBody> bodyProvider) {
    this.bodyProvider = bodyProvider;
  }

  @Override
  public UpdateFavoriteItemsCommand get() {
    // The body is requested from bodyProvider on each get(), so every command gets whatever that
    // provider returns at that moment.
    return newInstance(bodyProvider.get());
  }

  /**
   * Returns a new factory on each call, because each one is bound to the provider passed in.
   */
  public static UpdateFavoriteItemsCommand_Factory create(a_2<FavoriteItemsBody> bodyProvider) {
    return new UpdateFavoriteItemsCommand_Factory(bodyProvider);
  }

  public static UpdateFavoriteItemsCommand newInstance(FavoriteItemsBody body) {
    return new UpdateFavoriteItemsCommand(body);
  }
}
