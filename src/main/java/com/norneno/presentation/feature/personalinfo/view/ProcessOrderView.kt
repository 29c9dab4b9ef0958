/*
 * Builds the checkout form in a vertical layout from the regional settings held in SettingsPref
 * and the location state in LocationPref. update rebuilds it all: one input per recognised
 * settings field outside the address group, then the choice rows, then the pre-order checkbox and
 * wheel pickers, bounded from the minimum lead time to the maximum pre-order days. values,
 * missingField and preOrderTime read the state back. Because the inputs map keeps insertion order,
 * their results follow the order on screen. The injected members are set in init, except in the
 * layout editor.
 */
package com.norneno.presentation.feature.personalinfo.view

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.NorneNo.KurskRollStreet.R
import com.norneno.data.dto.DeliveryMethod
import com.norneno.data.dto.PersonalFields
import com.norneno.data.dto.TextDataType
import com.norneno.data.dto.address.Address
import com.norneno.data.dto.payment.Payment
import com.norneno.data.dto.personal.PersonalInfoModel
import com.norneno.data.dto.settings.RegionalSettings
import com.norneno.data.dto.settings.getMaximumTimeDays
import com.norneno.data.dto.settings.isEnable
import com.norneno.data.dto.textdata.TextDataModelName
import com.norneno.data.pref.LocationPref
import com.norneno.data.pref.SettingsPref
import com.norneno.data.pref.UserPref
import com.norneno.domain.App
import com.norneno.domain.Basket
import com.norneno.domain.controller.IController
import com.norneno.domain.googlepay.GooglePayManager
import com.norneno.domain.managers.OrderManager
import com.norneno.domain.managers.PickupDeliveryManager
import com.norneno.domain.utility.NorneNoCalendar
import com.norneno.presentation.base.view.wheelPicker.DateWheelPicker
import com.norneno.presentation.base.view.wheelPicker.TimeWheelPicker
import fieldvalue.FieldValue
import formfield.FormFieldModel
import textinput.InputViewType
import java.util.Calendar
import javax.inject.Inject

/**
 * The checkout form: the fields the branch's regional settings ask for, the delivery method, the
 * address for delivery, the pre-order day and time and the payment. The rows that open a choice
 * hand it to [onChoose].
 */
class ProcessOrderView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * Injected in init; in edit mode injection is skipped, so reading these there throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var basket: Basket

    @Inject
    lateinit var controller: IController

    @Inject
    lateinit var orderManager: OrderManager

    /** The row tapped: PICKUP, SELECT_ADDRESS or PAYMENT_TYPE. */
    var onChoose: (TextDataModelName) -> Unit = {}

    /**
     * Kept across update calls; update keeps a payment with the same id, or else picks the first
     * available one, or null when there is none.
     */
    var payment: Payment? = null

    /**
     * Insertion order keeps values() and missingField() in field order.
     */
    private val inputs = linkedMapOf<PersonalInfoModel, View>()
    /**
     * Created once and re-added by each update; removeAllViews detaches them first, so they never
     * have two parents.
     */
    val preOrder = CheckBox(context)
    val datePicker = DateWheelPicker(context)
    val timePicker = TimeWheelPicker(context)

    init {
        orientation = VERTICAL
        if (!isInEditMode) App.instance.appComponent.inject(this)
        datePicker.visibility = GONE
        timePicker.visibility = GONE
        // Shows the pickers only while the checkbox is checked.
        preOrder.setOnCheckedChangeListener { _, checked ->
            datePicker.visibility = if (checked) VISIBLE else GONE
            timePicker.visibility = if (checked) VISIBLE else GONE
        }
        // Passes the picked day to the time picker as its selected date.
        datePicker.dateListener = { year, month, day ->
            timePicker.setSelectedDate(NorneNoCalendar.getInstance().apply { set(year, month, day) })
        }
    }

    /** The payments of the branch for the chosen delivery method; Google Pay only where available. */
    fun payments(): List<Payment> = SettingsPref.regionalSettings?.payments.orEmpty().filter {
        (!it.isGooglePay() || GooglePayManager.isGooglePayEnabled) && when (it.deliveryMethod) {
            // A pickup-only payment is offered only while pickup is chosen, a courier-only one
            // only while delivery is chosen, and any other method always.
            DeliveryMethod.PICKUP -> LocationPref.isPickup
            DeliveryMethod.COURIER -> LocationPref.isDelivery
            else -> true
        }
    }

    /**
     * Builds the form again, keeping what was typed and the pre-order time: this form's, or what a
     * form before it held ([typed], [preOrderAt]).
     */
    fun update(typed: Map<FormFieldModel, FieldValue> = values(), preOrderAt: Calendar? = preOrderTime()) {
        // The default arguments are evaluated before the body runs, so typed and preOrderAt
        // capture the old form before it is cleared here.
        removeAllViews()
        inputs.clear()
        val groups = RegionalSettings.fixFields(SettingsPref.regionalSettings?.fields)
        for ((group, fields) in groups) {
            // Address fields get no inputs; the address comes from the SELECT_ADDRESS row.
            if (group == PersonalFields.ADDRESS) continue
            addView(TextView(context).apply { setText(group.getDescription(true)) })
            for (field in fields) {
                // Fields whose name matches no TextDataModelName are left out.
                val name = modelName(group, field.name) ?: continue
                val model = PersonalInfoModel(name, group, field.required, field.length,
                    context.getString(name.hintResId), null, InputViewType.TEXT, field.type)
                model.setPhoneFormatId(LocationPref.country?.phoneFormatId)
                // A value typed earlier is matched by model name, and the first match wins.
                val old = typed.entries.firstOrNull { it.key.modelName == name }?.value
                inputs[model] = input(model, old).also { addView(it) }
            }
        }
        payment = payments().firstOrNull { it.id == payment?.id } ?: payments().firstOrNull()
        // For pickup, the PICKUP row shows "name, address" of the pickup point. Otherwise the same
        // row is titled as the district and shows the chosen or default district, and a tap still
        // hands PICKUP to onChoose.
        if (LocationPref.isPickup) choice(TextDataModelName.PICKUP, LocationPref.pickup?.let { "${it.name}, ${it.address}" })
        else choice(TextDataModelName.PICKUP, (LocationPref.district ?: LocationPref.defaultDistrict)?.name, TextDataModelName.ADDRESS_DISTRICT)
        // The address row is present only for delivery.
        if (LocationPref.isDelivery) choice(TextDataModelName.SELECT_ADDRESS, addressText(UserPref.getUserAddress()))
        choice(TextDataModelName.PAYMENT_TYPE, payment?.getName())
        preOrder.setText(if (LocationPref.isPickup) R.string.personal_info_prepare_for else R.string.personal_info_deliver_to)
        // With a minimum of 45 minutes at 12:00, the earliest pre-order is 12:45. The end is now
        // plus the maximum days, for example three days ahead.
        val start = NorneNoCalendar.getInstance().apply { add(Calendar.MINUTE, PickupDeliveryManager.minimumTimeLocal()) }
        val end = NorneNoCalendar.getInstance().apply {
            add(Calendar.DAY_OF_MONTH, SettingsPref.regionalSettings?.preOrderSettings.getMaximumTimeDays(LocationPref.isPickup))
        }
        datePicker.setStartTime(start.timeInMillis, false)
        datePicker.setEndTime(end.timeInMillis)
        timePicker.setMinTime(start.timeInMillis, false)
        timePicker.setMaxTime(end.timeInMillis, false)
        timePicker.setSelectedDate(start)
        // When pre-order is off in the settings, the checkbox and pickers are not added to the
        // form.
        if (SettingsPref.regionalSettings?.preOrderSettings.isEnable) listOf(preOrder, datePicker, timePicker).forEach { addView(it) }
        // The checkbox listener shows the pickers when this checks it.
        preOrder.isChecked = preOrderAt != null
        preOrderAt?.let {
            // Restores the earlier day and then its hour and minute.
            datePicker.setDate(it, true)
            timePicker.setTime(it[Calendar.HOUR_OF_DAY], it[Calendar.MINUTE])
        }
    }

    /** What is typed in each field, for OrderManager.getOrder. */
    fun values(): Map<FormFieldModel, FieldValue> = inputs.mapValues { (_, view) ->
        if (view is CheckBox) FieldValue(if (view.isChecked) "1" else "", view.isChecked)
        else FieldValue((view as EditText).text.toString().trim())
    }

    /** The first required field left empty. */
    fun missingField(): FormFieldModel? = values().entries.firstOrNull { it.key.requiredModel() && it.value.textValue.isEmpty() }?.key

    /** The chosen pre-order day and time, or null for an order now. */
    fun preOrderTime(): Calendar? {
        // Returns null when any part is missing; seconds are set to 0.
        if (!preOrder.isChecked) return null
        val date = datePicker.date ?: return null
        val time = timePicker.time ?: return null
        return NorneNoCalendar.getInstance().apply { set(date.year, date.month, date.day, time.hours, time.minutes, 0) }
    }

    /**
     * Leaves out null and empty parts: name null, street "Main", house "5" and apartment "" give
     * "Main, 5".
     */
    fun addressText(address: Address): String =
        listOfNotNull(address.name, address.street, address.house, address.apartment).filter { it.isNotEmpty() }.joinToString(", ")

    /** A row named [title] showing [value]; a tap hands [name] to [onChoose]. */
    private fun choice(name: TextDataModelName, value: String?, title: TextDataModelName = name) = addView(TextView(context).apply {
        // The title comes from the title's hint resource; a null value shows as empty.
        text = context.getString(R.string.order_choice, context.getString(title.hintResId), value.orEmpty())
        setOnClickListener { onChoose(name) }
    })

    private fun input(model: PersonalInfoModel, old: FieldValue?): View {
        // BOOLEAN fields become checkboxes, and values() reports them as "1" or "".
        if (model.textDataType() == TextDataType.BOOLEAN) {
            return CheckBox(context).apply { text = model.title; isChecked = old?.booleanValue == true }
        }
        return EditText(context).apply {
            // Required fields are marked with " *".
            hint = if (model.requiredModel()) "${model.title} *" else model.title
            // The length limit applies only when the maximum count is positive.
            if (model.getMaxCount() > 0) filters = arrayOf(InputFilter.LengthFilter(model.getMaxCount()))
            inputType = when (model.textDataType()) {
                TextDataType.PHONE -> InputType.TYPE_CLASS_PHONE
                TextDataType.INTEGER -> InputType.TYPE_CLASS_NUMBER
                TextDataType.EMAIL -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                else -> InputType.TYPE_CLASS_TEXT
            }
            setText(old?.textValue)
        }
    }

    /** A settings field name within its group, e.g. "name" of the sender is SENDER_NAME. */
    private fun modelName(group: PersonalFields, field: String): TextDataModelName? =
        TextDataModelName.values().firstOrNull { it.lowerCaseName == "${group.name.lowercase()}_$field" }
            ?: TextDataModelName.values().firstOrNull { it.lowerCaseName == field }
}
