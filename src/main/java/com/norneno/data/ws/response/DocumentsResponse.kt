package com.norneno.data.ws.response

import com.norneno.data.dto.Document
import com.norneno.data.dto.Requisites
import com.google.gson.annotations.SerializedName as c_2

/**
 * Setters are private, so these values come only from deserialization.
 */
class DocumentsResponse : BaseResponse<DocumentsResponse.Data>() {

    class Data {
        @c_2(value = "documents")
        var documents: List<Document>? = null
            private set

        @c_2(value = "requisites")
        var requisites: List<Requisites>? = null
            private set

        @c_2(value = "support_email")
        var supportEmail: String? = null
            private set
    }

}
