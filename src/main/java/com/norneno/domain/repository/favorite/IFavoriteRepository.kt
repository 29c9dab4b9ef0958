/*
 * Contract for a favorites store: load, edit by id, query, clear, and a listener for loaded data.
 */
package com.norneno.domain.repository.favorite

interface IFavoriteRepository {

    fun init()

    fun addFavorite(id: Int): Boolean

    fun deleteFavorite(id: Int): Boolean

    fun clear()

    fun getFavorites(): List<Int>

    fun isFavorite(id: Int): Boolean

    fun setFavoritesCallback(favoriteListener: (() -> Unit)?)
}
