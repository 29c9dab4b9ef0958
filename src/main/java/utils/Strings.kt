/*
 * Two lookups, each passing a string resource id to StringResources.getString.
 */
package utils

import androidx.annotation.StringRes
import resources.StringResources

fun getString(@StringRes id: Int): String = StringResources.getString(id)

fun getAppString(@StringRes id: Int): String = StringResources.getString(id)
