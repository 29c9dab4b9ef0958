/*
 * Reply listing documents, requisites and a support email; the setters are private, so Gson fills
 * the fields by reflection and callers can only read them.
 */
package com.norneno.data.ws.response

import com.norneno.data.dto.Document
import com.norneno.data.dto.Requisites
import com.google.gson.annotations.SerializedName

class DocumentsResponse : BaseResponse<DocumentsResponse.Data>() {

    class Data {
        @SerializedName(value = "documents")
        var documents: List<Document>? = null
            private set

        @SerializedName(value = "requisites")
        var requisites: List<Requisites>? = null
            private set

        @SerializedName(value = "support_email")
        var supportEmail: String? = null
            private set
    }

}
