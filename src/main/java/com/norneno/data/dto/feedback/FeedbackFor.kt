/*
 * Audience choice; getLowerName gives the lowercase constant name, such as "client".
 */
package com.norneno.data.dto.feedback

enum class FeedbackFor {
    ALL,
    CLIENT;

    fun getLowerName() = name.lowercase()
}
