/*
 * Resolves an Int string resource id to its text through StringResources.
 */
package p1

import resources.StringResources

fun Int.string(): String = StringResources.getString(this)
