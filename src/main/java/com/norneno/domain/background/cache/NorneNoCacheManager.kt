/*
 * Stores objects in a disk LRU cache by converting them to JSON with Gson and writing that JSON
 * string through Java serialization into the entry's single value. Loading reverses this and maps
 * the JSON onto the requested class. Keys are lowercased with the English locale before save, load
 * and single-key removal. Most failures are logged to Crashlytics and become null or a no-op
 * rather than being thrown. Clearing can target one key, every entry whose file name starts with
 * the part of the key before the first underscore, or the whole cache.
 */
package com.norneno.domain.background.cache

import android.content.Context
import com.crashlytics.CrashlyticsManager
import com.google.gson.Gson
import mapper.JsonMapperFactory
import com.jakewharton.disklrucache.DiskLruCache
import java.io.File
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

/**
 * Passed to DiskLruCache.open as the app version of the cache.
 */
private const val APP_VERSION = 1
/**
 * 10 * 1024 * 1024 = 10,485,760 bytes, the size past which the cache evicts its least recently
 * used entries.
 */
private const val MAX_DISK_CACHE_BYTES = 10L * 1024L * 1024L

/**
 * Every public method opens its own DiskLruCache on "apiCache" under the app cache directory and
 * closes it before returning, so no handle is held between calls.
 */
class NorneNoCacheManager(private val context: Context) : INorneNoCacheManager {

    /**
     * Built on first use, so the mapper is only created when something is actually saved or
     * loaded.
     */
    private val gson: Gson by lazy {
        JsonMapperFactory.instance.createMapper()
    }

    private fun md5(s: String?): String? {
        val MD5 = "MD5"
        val trimmed = s?.trim() ?: return null
        try {
            val digest = MessageDigest
                    .getInstance(MD5)
            digest.update(trimmed.toByteArray())
            val messageDigest = digest.digest()
            val hexString = StringBuilder()
            for (aMessageDigest in messageDigest) {
                var h = Integer.toHexString(0xFF and aMessageDigest.toInt())
                while (h.length < 2) h = "0$h"
                hexString.append(h)
            }

            val md5String = hexString.toString()
            return if (md5String.length == 31) {
                "0$s"
            } else {
                md5String
            }
        } catch (noSuchAlgorithmException: NoSuchAlgorithmException) {
            CrashlyticsManager.logThrowable(noSuchAlgorithmException)
        }

        return null
    }

    /**
     * Opened with one value per entry, which is why saves and loads always use stream index 0. On
     * an IOException it returns null, and every caller's safe calls then turn the whole operation
     * into a no-op.
     */
    private fun openDiskCache(): DiskLruCache? {
        try {
            val cacheDirectory = File(context.cacheDir, "apiCache")
            return DiskLruCache
                    .open(cacheDirectory, APP_VERSION, 1, MAX_DISK_CACHE_BYTES)
        } catch (e: IOException) {
            CrashlyticsManager
                    .logThrowable(IllegalStateException("Couldn't open disk cache."))
        }

        return null
    }

    @Throws(IOException::class)
    override fun clearAllCache() {
        // If the cache can't be opened, nothing is deleted and no exception reaches the caller.
        val diskCache = openDiskCache()
        diskCache
                ?.delete()
    }

    @Throws(IOException::class)
    override fun clearCache(cacheKey: String, checkContainsKey: Boolean) {
        val diskCache = openDiskCache()
        try {
            // Without checkContainsKey only the exact lowercased key is removed, and a failing
            // remove is logged rather than thrown.
            if (!checkContainsKey) {
                try {
                    diskCache
                            ?.remove(cacheKey.lowercase(Locale.ENGLISH))
                } catch (e: Exception) {
                    CrashlyticsManager.logThrowable(IllegalStateException(e))
                }

                return
            }

            try {
                val cacheKeyToDelete = ArrayList<String>()
                // For example, "getUser_42" splits into ["getUser", "42"], while a key with no
                // underscore stays whole and acts as its own prefix.
                val currentApiMethod = cacheKey.split("_").toTypedArray()

                // the api method name is the part of the key before the first '_'
                val currentApiMethodName = currentApiMethod[0]

                for (fileName in diskCache
                        ?.getDirectory()
                        ?.listFiles()
                        ?.map {
                            it.name
                        }
                        ?.toTypedArray()
                        .orEmpty()
                ) {
                    if (fileName != null) {
                        // The prefix match ignores case, so "getUser" matches files such as
                        // "getuser_42.0" and "getuser_7.0". Stripping ".0" then turns each value
                        // file back into its entry key.
                        if (fileName.startsWith(currentApiMethodName, true)) {
                            cacheKeyToDelete
                                    .add(fileName.replace(".0", ""))
                        }
                    }
                }

                // Keys are collected first and removed afterwards, so the directory isn't changed
                // while it is being scanned.
                for (keyToDelete in cacheKeyToDelete) {
                    diskCache
                            ?.remove(keyToDelete)
                }
            } catch (e: Exception) {
                CrashlyticsManager.logThrowable(IllegalStateException(e))
            }

        } finally {
            // This runs in finally, so the cache is also closed after the early return in the
            // single-key branch.
            diskCache
                    ?.close()
        }
    }

    @Throws(IOException::class)
    override fun <T> loadFromCache(clazz: Class<T>, cacheKey: String): T? {
        val diskCache = openDiskCache()
        try {
            // A missing entry, or a cache that failed to open, returns null before anything is
            // read.
            val snapshot = diskCache
                    ?.get(cacheKey.lowercase(Locale.ENGLISH)) ?: return null

            val inputStream = snapshot.getInputStream(0)
            // Closing the snapshot closes its stream too, also when the entry can't be read.
            val objectResult = snapshot.use { ObjectInputStream(inputStream).use { it.readObject() } }

            // Entries written by saveToCache hold a String, so any other object read back gives
            // null instead of being mapped.
            val result = objectResult as? String

            return if (result == null) {
                null
            } else {
                gson
                        .fromJson(result, clazz)
            }

        } catch (e: Exception) {
            CrashlyticsManager
                    .logThrowable(IllegalStateException(
                            "Couldn't loadFromCache $clazz with error ${e.message}"))
        } finally {
            diskCache
                    ?.close()
        }

        return null
    }

    @Throws(IOException::class)
    override fun <T> saveToCache(body: T, cacheKey: String) {
        val diskCache = openDiskCache()
        try {
            // If edit returns null, for example because the entry is already being edited, nothing
            // is saved.
            val editor = diskCache
                    ?.edit(cacheKey.lowercase(Locale.ENGLISH)) ?: return

            val outputStream = editor.newOutputStream(0)
            val objectOutputStream = ObjectOutputStream(outputStream)
            // The body is first turned into JSON, then written as a serialized String so
            // loadFromCache can read it back with readObject and parse it.
            objectOutputStream.writeObject(gson.toJson(body))
            objectOutputStream.close()
            // The commit comes after the object stream is closed, so the written bytes are flushed
            // before the entry is published.
            editor.commit()
        } catch (e: Exception) {
            CrashlyticsManager
                    .logThrowable(IllegalStateException(
                            "Couldn't saveToCache $body with error ${e.message}"))
        } finally {
            diskCache
                    ?.close()
        }
    }

}
