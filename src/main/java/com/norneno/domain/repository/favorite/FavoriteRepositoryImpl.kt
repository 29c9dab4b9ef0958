/*
 * Keeps the user's favorite item ids in memory and syncs them with the server. init loads the
 * server list into both itemsOriginal and itemsTemp. Adding or deleting edits only itemsTemp and
 * schedules one delayed sync on the main looper. That sync diffs the two lists and sends only the
 * added and removed ids. After a successful sync, itemsOriginal is replaced by itemsTemp, so the
 * next diff starts from the server's state. The flags block edits while a request runs and keep at
 * most one sync pending.
 */
package com.norneno.domain.repository.favorite

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.norneno.data.pref.LocationPref
import com.norneno.data.ws.response.FavoriteResponse
import com.norneno.data.ws.response.UpdateFavoriteResponse
import com.norneno.domain.background.NorneNoAsyncManager
import com.norneno.domain.background.callback.BaseLoadCallback
import com.norneno.domain.command.GetFavoriteItemsCommand
import com.norneno.domain.command.UpdateFavoriteItemsCommand
import com.google.gson.JsonArray
import com.google.gson.JsonObject

class FavoriteRepositoryImpl(
    private val context: Context,
    private val norneNoAsyncManager: NorneNoAsyncManager,
    private val favoriteCommand: GetFavoriteItemsCommand
) : IFavoriteRepository {

    private val updateHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    private val updateTask: Runnable by lazy {
        Runnable { updateFavorites() }
    }

    /**
     * Last list the server is known to hold. itemsTemp holds the local edits and is what callers
     * read.
     */
    private val itemsOriginal = mutableListOf<Int>()

    private val itemsTemp = mutableListOf<Int>()

    /**
     * Set while either request runs, and it makes addFavorite and deleteFavorite return false.
     * taskWorking marks a sync that is scheduled or running, and favoritesLoading covers only the
     * initial load.
     */
    private var taskLoading = false

    private var taskWorking = false

    private var favoritesLoading = false

    private var favoriteListener: (() -> Unit)? = null

    private fun loadFavorites() {
        taskLoading = true
        favoritesLoading = true

        norneNoAsyncManager.detach()

        val callback = BaseLoadCallback<FavoriteResponse>()
        callback.catchCache = true
        callback.onSuccess = {
            val list = it.data
            taskLoading = false
            favoritesLoading = false
            list?.let {
                itemsOriginal.clear()
                itemsOriginal.addAll(it)
                itemsTemp.clear()
                itemsTemp.addAll(it)
                // The listener fires only when the response carries a list. A null data field
                // leaves both lists unchanged.
                favoriteListener?.invoke()
            }
        }
        callback.onError = {
            taskLoading = false
            favoritesLoading = false
        }
        norneNoAsyncManager.loadData(favoriteCommand, callback)
    }

    private fun save() {
        // Edits made while a sync is pending join that same sync, because updateTask reads
        // itemsTemp when it runs, UPDATE_TIME after the first edit.
        if (taskWorking) return
        taskWorking = true
        updateHandler.postDelayed(updateTask, UPDATE_TIME)
    }

    private fun createJson(): JsonObject? {
        // For example, original [1,2,3] and temp [2,3,4] give add [4] and delete [1]. If both are
        // empty, no request is needed and null is returned.
        val add = itemsTemp
            .filter { !itemsOriginal.contains(it) }

        val delete = itemsOriginal
            .filter { !itemsTemp.contains(it) }

        if (add.isNullOrEmpty() && delete.isNullOrEmpty()) return null

        val objectJson = JsonObject()

        objectJson.addProperty("chain_id", LocationPref.getChainId())

        val itemsJsonObject = JsonObject()

        if (add.isNotEmpty()) {
            val addItemsJsonArray = JsonArray()
            for (id in add) {
                addItemsJsonArray.add(id)
            }
            itemsJsonObject.add("add", addItemsJsonArray)
        }
        if (delete.isNotEmpty()) {
            val deleteItemsJsonArray = JsonArray()
            for (id in delete) {
                deleteItemsJsonArray.add(id)
            }
            itemsJsonObject.add("delete", deleteItemsJsonArray)
        }
        objectJson.add("items", itemsJsonObject)

        return objectJson
    }

    private fun updateFavorites() {
        // While the initial load is running the sync is skipped; the next save schedules it again.
        if (favoritesLoading) {
            taskWorking = false
            return
        }
        val json = createJson()
        if (json == null) {
            taskWorking = false
            return
        }

        taskLoading = true

        norneNoAsyncManager.detach()

        val callback = BaseLoadCallback<UpdateFavoriteResponse>()
        // Edits are refused while taskLoading is set, so itemsTemp still matches what was sent
        // when this runs.
        callback.onSuccess = {
            itemsOriginal.clear()
            itemsOriginal.addAll(itemsTemp)
            taskLoading = false
            taskWorking = false
        }
        // itemsOriginal is kept on error, so the same diff is sent again by the next scheduled
        // sync.
        callback.onError = {
            taskLoading = false
            taskWorking = false
        }
        val command = UpdateFavoriteItemsCommand(json)
        norneNoAsyncManager.loadData(command, callback)
    }

    override fun addFavorite(id: Int): Boolean {
        if (taskLoading) {
            return false
        }

        if (!itemsTemp.contains(id)) {
            itemsTemp.add(id)
            save()
        }

        return true
    }

    override fun clear() {
        // Cancels a pending sync so unsent edits are dropped rather than diffed against the
        // cleared lists.
        updateHandler.removeCallbacks(updateTask)
        taskWorking = false
        taskLoading = false
        favoritesLoading = false
        itemsOriginal.clear()
        itemsTemp.clear()
    }

    override fun deleteFavorite(id: Int): Boolean {
        if (taskLoading) {
            return false
        }

        if (itemsTemp.contains(id)) {
            itemsTemp.remove(id)
            save()
        }

        return true
    }

    override fun getFavorites(): List<Int> {
        // Returns the live mutable list, not a copy, so callers see later edits.
        return itemsTemp
    }

    override fun init() {
        loadFavorites()
    }

    override fun isFavorite(id: Int): Boolean {
        return itemsTemp.isNotEmpty()
                && itemsTemp.any { it == id }
    }

    override fun setFavoritesCallback(favoriteListener: (() -> Unit)?) {
        this.favoriteListener = favoriteListener

        // Fires at once if a load has already filled the list, so a listener set late is not left
        // waiting. If the server list is empty, the listener is not called here.
        if (itemsOriginal.isNotEmpty()
            && favoriteListener != null) {
            favoriteListener.invoke()
        }
    }
}
