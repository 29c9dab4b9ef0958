/*
 * Wraps a version-check reply whose payload carries a "new_version" string, where the literal "no"
 * means no newer version exists.
 */
package com.norneno.data.ws.response

import com.google.gson.annotations.SerializedName

class VersionAppResponse : BaseResponse<VersionAppResponse.Data>() {

    val version: String? get() = data?.version

    val isExistNewVersion get() = NOT_NEW_VERSION != data?.version

    class Data {

        @SerializedName("new_version")
        var version: String? = null
    }
}

private const val NOT_NEW_VERSION = "no"
