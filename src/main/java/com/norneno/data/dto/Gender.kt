package com.norneno.data.dto

import androidx.annotation.StringRes
import com.NorneNo.KurskRollStreet.R
import com.google.gson.annotations.SerializedName

/**
 * hintRes is the string resource shown for each gender; SerializedName gives the wire values.
 */
enum class Gender(@StringRes val hintRes: Int) {
    @SerializedName("man")
    MAN(R.string.gender_man),

    @SerializedName("woman")
    WOMAN(R.string.gender_woman);
}
