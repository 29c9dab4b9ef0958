/*
 * Basket menu entry, fixed to the BASKET type, carrying a mutable cost.
 */
package com.norneno.data.dto.leftmenu

class LeftMenuBasketItem(title: String, iconResId: Int, bold: Boolean = false) :
    MenuItem(MenuTypeItem.BASKET, title, iconResId, bold) {

    var cost: Double = 0.0
}
