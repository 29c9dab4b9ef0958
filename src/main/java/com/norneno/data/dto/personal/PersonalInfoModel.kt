/*
 * Adapts one personal-data form field to the FormFieldModel interface, mostly by returning
 * constructor values under the interface's names. A null inputMessage becomes an empty message.
 * The order key is derived from the name through TextDataModelConverter. The phone format id is
 * the only value not taken from the constructor; it is set and read through the interface.
 */
package com.norneno.data.dto.personal

import com.norneno.data.dto.PersonalFields
import com.norneno.data.dto.TextDataType
import com.norneno.data.dto.textdata.TextDataModelName
import com.norneno.domain.utility.TextDataModelConverter

import textinput.InputViewType

import formfield.FormFieldModel

data class PersonalInfoModel(
    val name: TextDataModelName,
    val group: PersonalFields?,
    var isRequired: Boolean,
    var length: Int,
    val hint: String,
    val inputMessage: String?,
    val textInputViewType: InputViewType,
    val textDataType: TextDataType?
) : FormFieldModel {

    /**
     * Starts null and changes only through setPhoneFormatId.
     */
    private var formatPhoneId: String? = null

    override val inputViewType: InputViewType
        get() = textInputViewType

    override fun getMaxCount(): Int {
        return length
    }

    override val message: String
        get() = inputMessage ?: ""

    override val modelName: TextDataModelName
        get() = name

    override val orderModelName: String
        get() = TextDataModelConverter.getOrderKey(name)

    override fun getPhoneFormatId(): String? {
        return formatPhoneId
    }

    override val title: String
        get() = hint

    override fun requiredModel(): Boolean {
        return isRequired
    }

    override fun setPhoneFormatId(phoneFormatId: String?): Boolean {
        formatPhoneId = phoneFormatId
        // Always reports success, and any value, including null, is stored as given.
        return true
    }

    override fun textDataType(): TextDataType? {
        return textDataType
    }

    override fun selectSpinnerFirstItem(): Boolean {
        return true
    }
}
