/*
 * Declares a string-keyed object cache that can save, load by class, remove one key or a family of
 * keys, or wipe everything, with each method declared to throw IOException.
 */
package com.norneno.domain.background.cache

import java.io.IOException

interface INorneNoCacheManager {

    @Throws(IOException::class)
    fun clearAllCache()

    @Throws(IOException::class)
    fun clearCache(
            cacheKey: String,
            checkContainsKey: Boolean
    )

    @Throws(IOException::class)
    fun <T> loadFromCache(
            clazz: Class<T>,
            cacheKey: String
    ): T?

    @Throws(IOException::class)
    fun <T> saveToCache(
            body: T,
            cacheKey: String
    )
}
