/*
 * Adapts a fixed title and value pair to FormFieldModel, so that a form shows it as a plain text
 * row. Each getter returns a constructor value. The phone format id is the only mutable state, and
 * because it is declared in the body it takes no part in data-class equality or copy.
 */
package com.norneno.data.dto.history

import com.norneno.data.dto.textdata.TextDataModelName
import textinput.InputViewType
import formfield.FormFieldModel

data class OrderTitleModel(
    val dataModelName: TextDataModelName,
    val fieldTitle: String,
    val value: String,
    val textColor: Int = 0,
    val textBold: Boolean? = null
) : FormFieldModel {

    private var formatPhoneId: String? = null

    override val inputViewType: InputViewType
        get() = InputViewType.TEXT

    override val modelName: TextDataModelName
        get() = dataModelName

    override val title: String
        get() = fieldTitle

    override val message: String
        get() = value

    override fun textColor() = textColor

    override fun textValueBold() = textBold

    override fun getPhoneFormatId() = formatPhoneId

    /**
     * Stores the id and always returns true.
     */
    override fun setPhoneFormatId(id: String?) = true.also {
        formatPhoneId = id
    }
}
