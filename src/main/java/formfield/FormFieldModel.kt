package formfield

import com.norneno.data.dto.TextDataType
import com.norneno.data.dto.textdata.TextDataModelName
import textinput.InputViewType

/**
 * One field of a form (personal data, order details, location): what it shows and how it goes into
 * an order. The optional members answer "not set" unless a field overrides them.
 */
interface FormFieldModel {
    val inputViewType: InputViewType
    val modelName: TextDataModelName
    val title: String
    val message: String?

    val orderModelName: String?
        get() = null

    /**
     * Null by default: the field has no phone format.
     */
    fun getPhoneFormatId(): String? = null

    /**
     * By default the id is not kept and false is returned.
     */
    fun setPhoneFormatId(id: String?): Boolean = false

    /**
     * 0 stands for no text color of the field's own.
     */
    fun textColor(): Int = 0

    fun textValueBold(): Boolean? = null

    fun switchClick(): Boolean = false

    /**
     * 0 means no length limit, as the order form applies a limit only above 0.
     */
    fun getMaxCount(): Int = 0

    /**
     * Fields are optional unless a field overrides this.
     */
    fun requiredModel(): Boolean = false

    fun textDataType(): TextDataType? = null

    fun selectSpinnerFirstItem(): Boolean = false
}
