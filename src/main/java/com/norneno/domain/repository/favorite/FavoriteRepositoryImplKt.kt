/*
 * Holds the delay, in milliseconds, before queued favorite changes are sent.
 */
@file:JvmName("FavoriteRepositoryImplKt")

package com.norneno.domain.repository.favorite

internal const val UPDATE_TIME = 15000L
