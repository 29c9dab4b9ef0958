package com.norneno.domain.managers

import com.norneno.data.dto.textdata.TextDataModelName

/**
 * modelName is not read, so any fields sharing a rule always get the same answer.
 */
class TextDataManager {

    /**
     * Whether a number entered in a phone field breaks the rule of its phone format; the rule
     * already depends on the format, so the field itself changes nothing.
     */
    @Suppress("UNUSED_PARAMETER")
    fun checkNotValidPhone(modelName: TextDataModelName, phone: String, phoneRegular: Regex): Boolean =
        !phoneRegular.matches(phone)
}
