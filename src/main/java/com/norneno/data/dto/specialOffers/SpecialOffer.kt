/*
 * Holds one special offer as Gson decodes it from JSON, and adds three mutable fields that record
 * the result of an online check for it. Read-only getters sort the offer by its operating mode and
 * its type into groups such as automatic, promo, fixed or percent discount. One getter also picks
 * which id set the offer works on. setOnlineParameters copies the three online fields from another
 * instance and clearOnlineParameters resets them. Because equals, hashCode and getHash all include
 * those fields, a diff sees a changed check result as a changed item.
 */
package com.norneno.data.dto.specialOffers

import com.norneno.data.dto.BaseNomenclature
import com.norneno.data.dto.DeliveryMethod
import com.google.gson.annotations.SerializedName
import diff.DiffItem

/**
 * Gson fills each constructor property from the key in its SerializedName annotation; nullable
 * properties stay null when their key is absent or null.
 */
data class SpecialOffer(

    @SerializedName("id")
    val id: String,

    @SerializedName("operating_mode")
    val operatingMode: OperationMode?,

    @SerializedName("authorized_users_enabled")
    val authorizedUsersEnabled: Boolean,

    @SerializedName("work_with_pay_bonuses_enabled")
    val workWithPayBonusesEnabled: Boolean,

    @SerializedName("accrual_bonuses_enabled")
    val accrualBonusesEnabled: Boolean,

    @SerializedName("first_purchase_enabled")
    val firstPurchaseEnabled: Boolean,

    @SerializedName("reuse_enabled")
    val reuse: Boolean,

    @SerializedName("use_only_one_time_in_cart_enabled")
    val useOnlyOneTime: Boolean,

    @SerializedName("from_to_sums_for_items_from_conditions_enabled")
    val fromToSumsItemsFromConditions: Boolean,

    @SerializedName("delivery_method")
    val deliveryMethod: DeliveryMethod,

    @SerializedName("from_sum")
    val fromSum: Double?,

    @SerializedName("to_sum")
    val toSum: Double?,

    @SerializedName("promo_code")
    val promoCode: String?,

    @SerializedName("type")
    val type: SpecialOfferType?,

    @SerializedName("ids")
    val ids: SpecialOfferIds?,

    @SerializedName("count_items_for_condition")
    val countItemsForCondition: Int,

    @SerializedName("count_items_for_action")
    val countItemsForAction: Int?,

    @SerializedName("one_item_from_conditions_enabled")
    val oneItemFromConditions: Boolean,

    @SerializedName("automatic_old_cost_for_items_enabled")
    val automaticOldCostForItems: Boolean,

    @SerializedName("use_only_in_birthday_enabled")
    val useOnlyBirthday: Boolean,

    @SerializedName("discount")
    val discount: Double?,

    @SerializedName("name")
    val name: String?,

    @SerializedName("description")
    val description: String?,

    @SerializedName("image")
    val image: String?,

    @SerializedName("ignore_in_minimum_sum_enabled")
    val ignoreInMinimumSumEnabled: Boolean,

    @SerializedName("multiple_sum")
    val multipleSum: Float?,

    ) : BaseNomenclature(), DiffItem {

    // Not part of the JSON, so it starts false in a freshly decoded instance; being a public var
    // it can be written from outside, and within this class only setOnlineParameters and
    // clearOnlineParameters change it.
    var apiChecked = false

    // Error recorded by the online check, null when none has been recorded.
    var onlineOfferError: SpecialOfferError? = null

    // Third online flag; like the other two it is copied by setOnlineParameters, reset by
    // clearOnlineParameters and counted in equals and hashCode.
    var offerPromoWork = false

    // Item ids from the action side of ids; an empty list when ids, its action part or the items
    // list is null, so callers need no null check.
    val itemsActionIds: List<Int>
        get() = ids?.action?.items ?: emptyList()

    // Chooses the id set through isDiscount: a PERCENT_DISCOUNT_ON_ITEMS offer with discount 10.0
    // returns ids.action, while the same offer with discount null or 0.0 returns ids.condition;
    // null whenever ids is null.
    val offerIds: Ids?
        get() {
            return if (isDiscount) ids?.action else ids?.condition
        }

    // Puts the three online fields back to their start values, so no earlier error or flag
    // survives.
    fun clearOnlineParameters() {
        apiChecked = false
        onlineOfferError = null
        offerPromoWork = false
    }

    // The diff identity is the numeric form of id; String.toInt throws NumberFormatException for
    // an id such as "12a" or one beyond Int range.
    override val diffId: Int
        get() = id.toInt()

    // Enum constants are singletons, so === matches just as == would; a null operatingMode matches
    // none of the modes here or in the next two getters.
    val isAutomatic: Boolean
        get() = operatingMode === OperationMode.INFORMING_AND_AUTOMATIC_ACTION || operatingMode === OperationMode.AUTOMATIC_ACTION
    // True for either promo-code mode, alone or combined with informing.
    val isPromo: Boolean
        get() = operatingMode === OperationMode.PROMO_CODE || operatingMode === OperationMode.INFORMING_AND_PROMO_CODE
    // Three modes count as informing, so an offer can be informing and automatic, or informing and
    // promo, at once.
    val isInforming: Boolean
        get() = operatingMode === OperationMode.INFORMING || operatingMode === OperationMode.INFORMING_AND_AUTOMATIC_ACTION || operatingMode === OperationMode.INFORMING_AND_PROMO_CODE
    // Fixed or percent discounts on listed items or on categories; a null type makes this and
    // every other type getter false.
    val isOnItemsType: Boolean
        get() = SpecialOfferType.PERCENT_DISCOUNT_ON_ITEMS_FROM_CATEGORIES === type || SpecialOfferType.PERCENT_DISCOUNT_ON_ITEMS === type || SpecialOfferType.FIXED_DISCOUNT_ON_ITEMS_FROM_CATEGORIES === type || SpecialOfferType.FIXED_DISCOUNT_ON_ITEMS === type
    // The four next-item types, fixed or percent, from items or from categories.
    val isNextItemType: Boolean
        get() = SpecialOfferType.FIXED_DISCOUNT_ON_NEXT_ITEM === type || SpecialOfferType.FIXED_DISCOUNT_ON_NEXT_ITEM_FROM_CATEGORIES === type || SpecialOfferType.PERCENT_DISCOUNT_ON_NEXT_ITEM === type || SpecialOfferType.PERCENT_DISCOUNT_ON_NEXT_ITEM_FROM_CATEGORIES === type

    // перехочется что то с этим сделать, то лучше завязаться на offerIds
    val isMinPriceItemType: Boolean
        get() = SpecialOfferType.PERCENT_DISCOUNT_ON_ITEM_WITH_MINIMUM_COST_IN_CART === type || SpecialOfferType.PERCENT_DISCOUNT_ON_ITEM_WITH_MINIMUM_COST_FROM_ITEMS === type || SpecialOfferType.PERCENT_DISCOUNT_ON_ITEM_WITH_MINIMUM_COST_FROM_CATEGORIES === type || SpecialOfferType.FIXED_DISCOUNT_ON_ITEM_WITH_MINIMUM_COST_IN_CART === type || SpecialOfferType.FIXED_DISCOUNT_ON_ITEM_WITH_MINIMUM_COST_FROM_ITEMS === type || SpecialOfferType.FIXED_DISCOUNT_ON_ITEM_WITH_MINIMUM_COST_FROM_CATEGORIES === type
    // Only the two free-item types tied to purchased items count here; plain FREE_ITEM_TO_CHOOSE
    // does not.
    val isTypeSumForConditions: Boolean
        get() = SpecialOfferType.FREE_ITEM_TO_CHOOSE_IF_BUY_ITEMS === type || SpecialOfferType.FREE_ITEM_TO_CHOOSE_IF_BUY_ITEMS_FROM_CATEGORIES === type
    // Every constant listed here starts with FIXED and every one in the next getter with PERCENT,
    // so for any type at most one of the two is true.
    val isFixedDiscountType: Boolean
        get() = SpecialOfferType.FIXED_DISCOUNT_ON_ALL_ORDER === type || SpecialOfferType.FIXED_DISCOUNT_ON_ITEMS_FROM_CATEGORIES === type || SpecialOfferType.FIXED_DISCOUNT_ON_ITEMS === type || SpecialOfferType.FIXED_DISCOUNT_ON_NEXT_ITEM === type || SpecialOfferType.FIXED_DISCOUNT_ON_NEXT_ITEM_FROM_CATEGORIES === type || SpecialOfferType.FIXED_DISCOUNT_ON_ITEM_WITH_MINIMUM_COST_IN_CART === type || SpecialOfferType.FIXED_DISCOUNT_ON_ITEM_WITH_MINIMUM_COST_FROM_ITEMS === type || SpecialOfferType.FIXED_DISCOUNT_ON_ITEM_WITH_MINIMUM_COST_FROM_CATEGORIES === type
    val isPercentDiscountType: Boolean
        get() = SpecialOfferType.PERCENT_DISCOUNT_ON_ALL_ORDER === type || SpecialOfferType.PERCENT_DISCOUNT_ON_ITEMS_FROM_CATEGORIES === type || SpecialOfferType.PERCENT_DISCOUNT_ON_ITEMS === type || SpecialOfferType.PERCENT_DISCOUNT_ON_NEXT_ITEM === type || SpecialOfferType.PERCENT_DISCOUNT_ON_NEXT_ITEM_FROM_CATEGORIES === type || SpecialOfferType.PERCENT_DISCOUNT_ON_ITEM_WITH_MINIMUM_COST_IN_CART === type || SpecialOfferType.PERCENT_DISCOUNT_ON_ITEM_WITH_MINIMUM_COST_FROM_ITEMS === type || SpecialOfferType.PERCENT_DISCOUNT_ON_ITEM_WITH_MINIMUM_COST_FROM_CATEGORIES === type
    // A function rather than a property; covers the FROM_CATEGORIES types of the on-items,
    // next-item and free-item groups, but not the minimum-cost type from categories.
    fun fromCategories(): Boolean =
        SpecialOfferType.FREE_ITEM_TO_CHOOSE_IF_BUY_ITEMS_FROM_CATEGORIES === type || SpecialOfferType.FIXED_DISCOUNT_ON_ITEMS_FROM_CATEGORIES === type || SpecialOfferType.FIXED_DISCOUNT_ON_NEXT_ITEM_FROM_CATEGORIES === type || SpecialOfferType.PERCENT_DISCOUNT_ON_ITEMS_FROM_CATEGORIES === type || SpecialOfferType.PERCENT_DISCOUNT_ON_NEXT_ITEM_FROM_CATEGORIES === type
    val isFreeItemType: Boolean
        get() = SpecialOfferType.FREE_ITEM_TO_CHOOSE === type || SpecialOfferType.FREE_ITEM_TO_CHOOSE_IF_BUY_ITEMS === type || SpecialOfferType.FREE_ITEM_TO_CHOOSE_IF_BUY_ITEMS_FROM_CATEGORIES === type
    // Needs both a positive discount and a fixed or percent type: discount 5.0 with
    // FREE_ITEM_TO_CHOOSE gives false, and a null discount counts as 0.0 and gives false.
    val isDiscount: Boolean
        get() = (discount ?: 0.0) > 0.0 && (isFixedDiscountType || isPercentDiscountType)

    // Any one limit is enough: single use (reuse false), first purchase only, or birthday only;
    // for example reuse true, firstPurchaseEnabled false and useOnlyBirthday true gives true.
    val isNeedToApiCheck: Boolean
        get() = (reuse == false) || (firstPurchaseEnabled == true) || useOnlyBirthday

    // Folds the three online fields into hashCode once more with the factor 31, so the value
    // changes whenever a check result changes, which the DiffItem comparison can pick up.
    override fun getHash(): Int =
        ((hashCode() * 31 + apiChecked.hashCode()) * 31 + (onlineOfferError?.hashCode() ?: 0)) * 31 + offerPromoWork.hashCode()


    // Copies only the three online fields from fromOffer; the decoded properties of this instance
    // stay as they are, so a newly decoded copy can keep the check result of an older one.
    fun setOnlineParameters(fromOffer: SpecialOffer) {
        apiChecked = fromOffer.apiChecked
        onlineOfferError = fromOffer.onlineOfferError
        offerPromoWork = fromOffer.offerPromoWork
    }

    // Compares the inherited date and schedule fields and the online fields as well, so two
    // decoded copies stop being equal once only one of them holds a check result.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as SpecialOffer
        if (id != other.id) return false
        // dateAvailable, dateExpiration, daysOfWeek and timePeriod come from BaseNomenclature.
        if (dateAvailable != other.dateAvailable) return false
        if (dateExpiration != other.dateExpiration) return false
        if (operatingMode != other.operatingMode) return false
        if (authorizedUsersEnabled != other.authorizedUsersEnabled) return false
        if (workWithPayBonusesEnabled != other.workWithPayBonusesEnabled) return false
        if (accrualBonusesEnabled != other.accrualBonusesEnabled) return false
        if (firstPurchaseEnabled != other.firstPurchaseEnabled) return false
        if (reuse != other.reuse) return false
        if (useOnlyOneTime != other.useOnlyOneTime) return false
        if (fromToSumsItemsFromConditions != other.fromToSumsItemsFromConditions) return false
        if (deliveryMethod != other.deliveryMethod) return false
        if (daysOfWeek != other.daysOfWeek) return false
        if (timePeriod != other.timePeriod) return false
        if (fromSum != other.fromSum) return false
        if (toSum != other.toSum) return false
        if (promoCode != other.promoCode) return false
        if (type != other.type) return false
        if (ids != other.ids) return false
        if (countItemsForCondition != other.countItemsForCondition) return false
        if (countItemsForAction != other.countItemsForAction) return false
        if (oneItemFromConditions != other.oneItemFromConditions) return false
        if (discount != other.discount) return false
        if (name != other.name) return false
        if (description != other.description) return false
        if (image != other.image) return false
        // Online state is part of equality, which keeps equals in line with hashCode and getHash.
        if (apiChecked != other.apiChecked) return false
        if (onlineOfferError != other.onlineOfferError) return false
        if (offerPromoWork != other.offerPromoWork) return false
        if (useOnlyBirthday != other.useOnlyBirthday) return false
        if (multipleSum != other.multipleSum) return false

        return true
    }

    // Uses the same fields as equals, so equal offers get equal hash codes; each nullable field
    // adds 0 when null.
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (dateAvailable?.hashCode() ?: 0)
        result = 31 * result + (dateExpiration?.hashCode() ?: 0)
        result = 31 * result + (operatingMode?.hashCode() ?: 0)
        result = 31 * result + authorizedUsersEnabled.hashCode()
        result = 31 * result + workWithPayBonusesEnabled.hashCode()
        result = 31 * result + accrualBonusesEnabled.hashCode()
        result = 31 * result + firstPurchaseEnabled.hashCode()
        result = 31 * result + reuse.hashCode()
        result = 31 * result + useOnlyOneTime.hashCode()
        result = 31 * result + fromToSumsItemsFromConditions.hashCode()
        result = 31 * result + deliveryMethod.hashCode()
        result = 31 * result + (daysOfWeek?.hashCode() ?: 0)
        result = 31 * result + (timePeriod?.hashCode() ?: 0)
        result = 31 * result + (fromSum?.hashCode() ?: 0)
        result = 31 * result + (toSum?.hashCode() ?: 0)
        result = 31 * result + (promoCode?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (ids?.hashCode() ?: 0)
        // Int values are added as they are, and a null countItemsForAction adds 0 just like an
        // actual 0; equals still tells the two apart.
        result = 31 * result + countItemsForCondition
        result = 31 * result + (countItemsForAction ?: 0)
        result = 31 * result + oneItemFromConditions.hashCode()
        result = 31 * result + (discount?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + apiChecked.hashCode()
        result = 31 * result + (onlineOfferError?.hashCode() ?: 0)
        result = 31 * result + offerPromoWork.hashCode()
        result = 31 * result + useOnlyBirthday.hashCode()
        result = 31 * result + (multipleSum?.hashCode() ?: 0)

        return result
    }

    // Lists the decoded properties only; the inherited dates and schedule and the three online
    // fields are left out of the text.
    override fun toString(): String {
        return "SpecialOffer(id=$id, operatingMode=$operatingMode, authorizedUsersEnabled=$authorizedUsersEnabled, " +
                "workWithPayBonusesEnabled=$workWithPayBonusesEnabled, " +
                "accrualBonusesEnabled=$accrualBonusesEnabled, " +
                "firstPurchaseEnabled=$firstPurchaseEnabled, " +
                "reuse=$reuse, " +
                "useOnlyOneTime=$useOnlyOneTime, " +
                "fromToSumsItemsFromConditions=$fromToSumsItemsFromConditions, " +
                "deliveryMethod=$deliveryMethod, " +
                "fromSum=$fromSum, " +
                "toSum=$toSum, promoCode=$promoCode, " +
                "type=$type, " +
                "ids=$ids, " +
                "countItemsForCondition=$countItemsForCondition, " +
                "countItemsForAction=$countItemsForAction, " +
                "oneItemFromConditions=$oneItemFromConditions, " +
                "automaticOldCostForItems=$automaticOldCostForItems, " +
                "useOnlyBirthday=$useOnlyBirthday, " +
                "discount=$discount, " +
                "name=$name, " +
                "description=$description, " +
                "image=$image, " +
                "ignoreInMinimumSumEnabled=$ignoreInMinimumSumEnabled, " +
                "multipleSum=$multipleSum)"
    }
}
