package util

import android.content.Context

object AppDataUtils {

    /**
     * Deletes what the app keeps in its files and cache directories (the preferences are cleared by
     * their own objects).
     */
    fun clear(context: Context) {
        // Only the contents are deleted. The directories themselves stay for later writes.
        listOfNotNull(context.filesDir, context.cacheDir).forEach { dir ->
            dir.listFiles()?.forEach { it.deleteRecursively() }
        }
    }
}
