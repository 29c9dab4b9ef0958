/*
 * Carries a dialog's title, optional tag, optional click callback and a dismiss flag that defaults
 * to true.
 */
package com.norneno.data.dto

data class DialogModel(val title: String?,
                       val tag: String? = null,
                       val clickListener: (() -> Unit)?,
                       val dismissDialog: Boolean = true)
