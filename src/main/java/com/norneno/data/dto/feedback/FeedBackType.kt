/*
 * Feedback status, read by Gson from the lowercase strings positive and negative.
 */
package com.norneno.data.dto.feedback

import com.google.gson.annotations.SerializedName
import java.io.Serializable

enum class FeedBackType : Serializable {
    @SerializedName("positive")
    POSITIVE,

    @SerializedName("negative")
    NEGATIVE
}
