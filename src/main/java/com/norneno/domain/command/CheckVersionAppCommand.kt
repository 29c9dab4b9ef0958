/*
 * Sends the device SDK level and a fixed app version string to the version-check endpoint and
 * returns the handled response.
 */
package com.norneno.domain.command

import android.os.Build
import com.norneno.data.ws.response.VersionAppResponse
import com.google.gson.JsonObject
import m1.ApiHandler

class CheckVersionAppCommand : AbsCommand<VersionAppResponse>(VersionAppResponse::class.java) {

    override fun execute(): VersionAppResponse {
        // SDK_INT is sent as text, so level 33 goes out as "33".
        val currentVersionOs = Build.VERSION.SDK_INT.toString()
        val json = JsonObject().apply {
            addProperty("current_version_os", currentVersionOs)
            addProperty("current_version_app", "8.0.8")
        }
        return ApiHandler.handleApiResponse(api.checkVersionApp(json).execute(), VersionAppResponse::class.java)
    }

}
