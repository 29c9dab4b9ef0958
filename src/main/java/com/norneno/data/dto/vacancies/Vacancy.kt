package com.norneno.data.dto.vacancies

import com.google.gson.annotations.SerializedName as c_2

/**
 * Each property maps to the wire key given in its c_2 annotation; id and name are non-null, every
 * other field may be absent.
 */
data class Vacancy(
    @c_2("id")
    val id: String,
    @c_2("name")
    val name: String,
    @c_2("description")
    val description: String?,
    @c_2("cause")
    val cause: String?,
    @c_2("count")
    val count: Int?,
    @c_2("requirements")
    val requirements: String?,
    @c_2("duties")
    val duties: String?,
    @c_2("conditions")
    val conditions: String?,
    @c_2("salary")
    val salary: String?,
    @c_2("image_preview")
    val imagePreview: String?,
    @c_2("image_full")
    val imageFull: String?
)
