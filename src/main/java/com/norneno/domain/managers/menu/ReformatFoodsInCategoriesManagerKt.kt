@file:JvmName("ReformatFoodsInCategoriesManagerKt")

package com.norneno.domain.managers.menu

// Ids of the built-in recommended, popular and favorite categories
internal val KEY_RECOMMENDED = 1437916763
/**
 * Matched against food category keys in the same SparseArray, so these must not collide with real
 * category ids.
 */
val KEY_POPULAR = -393940263
internal val KEY_FAVORITE = -1785238953
