/*
 * Feedback entry mapped by Gson from JSON keys, with a positive or negative status, an optional
 * answer, image and name.
 */
package com.norneno.data.dto.feedback

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

data class FeedBack(

    @field:SerializedName("id")
    val id: String,

    @field:SerializedName("date")
    val date: Date,

    @field:SerializedName("text")
    val text: String,

    @field:SerializedName("status")
    val status: FeedBackType,

    @field:SerializedName("answer")
    val answer: String?,

    @field:SerializedName("image")
    var imageUrl: String?,

    @field:SerializedName("name")
    val name: String?,

    @field:SerializedName("published")
    val published: Boolean?

) : Serializable {
    /**
     * A missing published value counts as not published.
     */
    fun isPublished() = published == true
}
