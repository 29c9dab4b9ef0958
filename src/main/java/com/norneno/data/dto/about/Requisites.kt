/*
 * Holds legal entity, chief and bank details as nullable strings, each filled by Gson from the
 * snake_case JSON key on its field.
 */
package com.norneno.data.dto.about

import com.google.gson.annotations.SerializedName

/**
 * Gson leaves a field null when its key is absent from the payload, so a caller must handle null
 * for every one of these values.
 */
data class Requisites(

        @SerializedName("entity_name_full")
        val entityNameFull: String?,

        @SerializedName("contractor_type_id")
        val contractorTypeId: String?,

        @SerializedName("entity_address_registration")
        val entityAddressRegistration: String?,

        @SerializedName("entity_tax_number")
        val entityTaxNumber: String?,

        @SerializedName("entity_registry_number")
        val entityRegistryNumber: String?,

        @SerializedName("ceo_name_short")
        val ceoNameShort: String?,

        @SerializedName("ceo_name_doc")
        val ceoNameDoc: String?,

        @SerializedName("bank_name")
        val bankName: String?,

        @SerializedName("bank_code")
        val bankCode: String?,

        @SerializedName("bank_entity_account")
        val bankEntityAccount: String?, //Расчетный счет в банкe

        @SerializedName("bank_correspondent_account")
        val bankCorrespondentAccount: String? //К/сч. в банкe
)
