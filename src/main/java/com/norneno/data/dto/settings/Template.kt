package com.norneno.data.dto.settings

import androidx.annotation.StringRes
import com.NorneNo.KurskRollStreet.R
import com.google.gson.annotations.SerializedName as c_2

/**
 * Each template carries a string resource id used as its hint text.
 */
enum class Template(@StringRes val hintRes: Int) {

    @c_2("bottom_menu")
    MENU_BOTTOM(R.string.developer_template_bottom_menu),

    @c_2("side_menu")
    SIDE_MENU(R.string.developer_template_side_menu);

}
