/*
 * Maps network codes to values; size counts entries whose code is one of six known constants and
 * whose value is non-empty, and a null map counts zero.
 */
package com.norneno.data.dto.about

data class SocialNetwork(
        val socialNetworks: HashMap<String, String>?
) {

    companion object {

        const val VK = "vk"
        const val INSTAGRAM = "in"
        const val OK = "ok"
        const val FACEBOOK = "fb"
        const val WHATSAPP = "wa"
        const val TELEGRAM = "tg"
    }


    fun isHaveSomeSocial(): Boolean {
        return size() > 0
    }

    // Counts known networks that have a non-empty value
    fun size(): Int {
        var result = 0
        if (socialNetworks != null) {
            for ((key, value) in socialNetworks)
                // Example: vk to x, yt to y, tg to empty counts 1.
                if (value.isNotEmpty() &&
                        listOf(VK, INSTAGRAM, OK, FACEBOOK, WHATSAPP, TELEGRAM).contains(key)) {
                    result++
                }
        }
        return result
    }
}
