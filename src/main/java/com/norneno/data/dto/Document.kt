/*
 * Pairs a nullable document id with its nullable link string.
 */
package com.norneno.data.dto

data class Document(
    val id: String?,
    val link: String?
)
