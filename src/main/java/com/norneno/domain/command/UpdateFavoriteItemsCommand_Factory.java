/*
 * Builds an UpdateFavoriteItemsCommand around a JsonObject body. get() pulls a body from
 * bodyProvider at call time and passes it to newInstance(), so each command gets whatever body the
 * provider yields at that moment. create() makes a new factory on every call.
 */
package com.norneno.domain.command;

import com.google.gson.JsonObject;

import javax.inject.Provider;

/**
 * Factory that needs a JsonObject, so unlike the argument-free command factories it has no
 * shared singleton.
 */
public final class UpdateFavoriteItemsCommand_Factory implements Provider<UpdateFavoriteItemsCommand> {
  private final Provider<JsonObject> bodyProvider;

  public UpdateFavoriteItemsCommand_Factory(Provider<JsonObject> bodyProvider) {
    this.bodyProvider = bodyProvider;
  }

  @Override
  public UpdateFavoriteItemsCommand get() {
    return newInstance(bodyProvider.get());
  }

  public static UpdateFavoriteItemsCommand_Factory create(Provider<JsonObject> bodyProvider) {
    return new UpdateFavoriteItemsCommand_Factory(bodyProvider);
  }

  public static UpdateFavoriteItemsCommand newInstance(JsonObject body) {
    return new UpdateFavoriteItemsCommand(body);
  }
}
