/*
 * Base for the app's key-value stores. Each subclass supplies a name suffix, and all of its reads
 * and writes go to one private SharedPreferences file named from the package name plus that
 * suffix. Saves go through apply, so the in-memory values change at once and the disk write
 * happens in the background. Objects are stored as Gson JSON strings, and string maps as sets of
 * "key_value" strings. Conversion errors are passed to CrashlyticsManager.logMessage and turned
 * into null.
 */
package com.norneno.data.pref

import android.content.Context
import android.content.SharedPreferences

import androidx.annotation.CallSuper

import com.crashlytics.CrashlyticsManager
import com.norneno.domain.App
import com.norneno.domain.utility.synchronize

import com.google.gson.Gson

import mapper.JsonMapperFactory

abstract class Prefs {

    companion object {

        /**
         * saveInt stores 0 for a null value, so a null save reads back like a missing key under
         * this default.
         */
        const val ERROR_INT = 0

        const val ERROR_LONG = 0L
    }

    private val gson: Gson by lazy {
        JsonMapperFactory.instance.createMapper()
    }

    protected val sharedPreferences: SharedPreferences by synchronize {
        with(App.instance) {
            // The suffix is appended with no separator, so each subclass needs a distinct
            // sharedPrefName to keep the files apart.
            getSharedPreferences(
                this@with.packageName + sharedPrefName(), Context.MODE_PRIVATE
            )
        }
    }

    abstract fun sharedPrefName(): String

    /**
     * Subclasses that cache values in memory override this to drop those caches, and they must
     * still call through.
     */
    @CallSuper
    open fun clear() {
        sharedPreferences.edit().clear().apply()
    }

    protected fun getString(key: String, defaultValue: String?): String? {
        return sharedPreferences.getString(key, defaultValue)
    }

    protected fun saveString(key: String, value: String?) {
        sharedPreferences.edit().putString(key, value).apply()
    }

    protected fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return sharedPreferences.getBoolean(key, defaultValue)
    }

    protected fun saveBoolean(key: String, value: Boolean?) {
        sharedPreferences.edit().putBoolean(key, value ?: false).apply()
    }

    protected fun getInt(key: String, defaultValue: Int): Int {
        return sharedPreferences.getInt(key, defaultValue)
    }

    protected fun saveInt(key: String, value: Int?) {
        sharedPreferences.edit().putInt(key, value ?: 0).apply()
    }

    protected fun getLong(key: String, defaultValue: Long): Long {
        return sharedPreferences.getLong(key, defaultValue)
    }

    protected fun saveLong(key: String, value: Long?) {
        sharedPreferences.edit().putLong(key, value ?: 0).apply()
    }

    protected fun <T> getJsonObject(key: String, classOfT: Class<T>): T? =
        sharedPreferences.getString(key, null)?.let {
            try {
                gson.fromJson(it, classOfT)
            } catch (e: Exception) {
                CrashlyticsManager.logMessage("getJsonObject error ${e.message})")
                null
            }
        }

    protected fun createJsonString(source: Any?): String? = try {
        gson.toJson(source)
    } catch (e: Exception) {
        CrashlyticsManager.logMessage("createJsonString error ${e.message})")
        null
    }

    // Entries are stored as "key_value" strings in a string set
    protected fun getMap(key: String): Map<String, String?> {
        val data = linkedMapOf<String, String?>()
        val tempKeySet = sharedPreferences.getStringSet(key, emptySet())
        tempKeySet?.forEach {
                // Split at the first underscore only, so a value that contains "_" comes back whole:
                // "a_b_c" reads as key "a", value "b_c". A key must not contain "_".
                it.split("_", limit = 2).also { keyEntry ->
                    data[keyEntry.getOrNull(0) ?: return@also] = keyEntry.getOrNull(1)
                }
            }
        return data
    }

    protected fun saveMap(key: String, values: Map<String, String?>) {
        val data = linkedSetOf<String>()
        // Entries with a null value are dropped, so getMap never sees them. A value of "" is kept
        // as "key_" and reads back as an empty string.
        values.forEach { keyEntry ->
            keyEntry.value?.let { data += keyEntry.key + "_" + it }
        }

        sharedPreferences.edit().putStringSet(key, data).apply()
    }
}
