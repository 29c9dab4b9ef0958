/*
 * Lists the layout templates a theme can choose. Gson matches JSON values by the SerializedName
 * strings, and each constant carries a string resource used as its hint.
 */
package com.norneno.data.dto.settings

import androidx.annotation.StringRes
import com.NorneNo.KurskRollStreet.R
import com.google.gson.annotations.SerializedName

enum class Template(@StringRes val hintRes: Int) {

    @SerializedName("bottom_menu")
    MENU_BOTTOM(R.string.developer_template_bottom_menu),

    @SerializedName("side_menu")
    SIDE_MENU(R.string.developer_template_side_menu);

}
