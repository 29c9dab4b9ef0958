/*
 * Adapts a location entry to FormFieldModel as a click-type field: a fixed title, plus a message
 * that reads the current locationName.
 */
package com.norneno.data.dto.locations

import com.norneno.data.dto.textdata.TextDataModelName

import textinput.InputViewType

import formfield.FormFieldModel

data class LocationTitleModel(
    val dataModelName: TextDataModelName,
    val locationTitle: String,
    var locationName: String? = null,
    var enableClick: Boolean = true
) : FormFieldModel {
    override val modelName: TextDataModelName
        get() = dataModelName

    override val title: String
        get() = locationTitle

    override val inputViewType: InputViewType
        get() = InputViewType.CLICK

    override val message: String?
        get() = locationName

    override fun switchClick(): Boolean {
        return enableClick
    }
}
