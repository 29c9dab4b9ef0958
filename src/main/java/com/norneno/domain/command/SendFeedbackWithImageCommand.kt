/*
 * Sends feedback with an attached photo as one multipart request. The image file is decoded to a
 * bitmap, passed through ImageUtils preparation and converted to an in-memory byte array. Those
 * bytes become the "photo" part, and the text, lowercased status and order id go as plain-text
 * parts. The call blocks until it returns, and ApiHandler converts the result.
 */
package com.norneno.domain.command

import android.graphics.BitmapFactory

import com.norneno.data.dto.feedback.FeedBackType
import com.norneno.data.ws.response.SendFeedBackResponse

import java.io.File
import java.util.Locale

import m1.ApiHandler

import util.ImageUtils

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * A wildcard media type, so the photo part does not state a specific image format.
 */
private const val IMAGE_TYPE: String = "image/*"

class SendFeedbackWithImageCommand (
        private val text: String,
        private val status: FeedBackType,
        private val imageFile: File,
        private val orderId: String
    ) : AbsCommand<SendFeedBackResponse>(SendFeedBackResponse::class.java) {
        override fun execute(): SendFeedBackResponse {

        val docBitmap = BitmapFactory.decodeFile(imageFile.absolutePath)

        // prepareBitmap receives both the decoded bitmap and the original file, and its output is
        // held fully in memory as the request body.
        val os = ImageUtils.toByteArray(ImageUtils.prepareBitmap(docBitmap, imageFile))

        val filePart = MultipartBody.Part.createFormData("photo", imageFile.name, RequestBody.create(MediaType.parse(IMAGE_TYPE), os))

        // Lowercased with Locale.US so the status string matches the JSON feedback command on any
        // device locale.
        val strStatus: String = status.name.lowercase(Locale.US)

        val responseJson = api.sendFeedBackWithImage(
            RequestBody.create(MediaType.parse("text/plain"), text),
            RequestBody.create(MediaType.parse("text/plain"), strStatus),
            RequestBody.create(MediaType.parse("text/plain"), orderId),
            filePart
        ).execute()

        return ApiHandler.handleApiResponse(responseJson, SendFeedBackResponse::class.java)
    }
}
