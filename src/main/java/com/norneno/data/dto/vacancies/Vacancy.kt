package com.norneno.data.dto.vacancies

import com.google.gson.annotations.SerializedName

/**
 * Each property maps to the wire key given in its SerializedName annotation; id and name are non-null, every
 * other field may be absent.
 */
data class Vacancy(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("description")
    val description: String?,
    @SerializedName("cause")
    val cause: String?,
    @SerializedName("count")
    val count: Int?,
    @SerializedName("requirements")
    val requirements: String?,
    @SerializedName("duties")
    val duties: String?,
    @SerializedName("conditions")
    val conditions: String?,
    @SerializedName("salary")
    val salary: String?,
    @SerializedName("image_preview")
    val imagePreview: String?,
    @SerializedName("image_full")
    val imageFull: String?
)
