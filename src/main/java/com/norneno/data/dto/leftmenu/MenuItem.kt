/*
 * Base menu entry; type and icon are fixed, while title and bold can change.
 */
package com.norneno.data.dto.leftmenu

open class MenuItem(
    val type: MenuTypeItem,
    var title: String,
    val iconResId: Int,
    var bold: Boolean = false
)
