package com.norneno.data.dto

import androidx.annotation.StringRes
import com.NorneNo.KurskRollStreet.R
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * hintRes is the string resource shown for each gender; JsonKey gives the wire values.
 */
enum class Gender(@StringRes val hintRes: Int) {
    @JsonKey("man")
    MAN(R.string.gender_man),

    @JsonKey("woman")
    WOMAN(R.string.gender_woman);
}
