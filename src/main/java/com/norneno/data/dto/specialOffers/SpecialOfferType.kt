/*
 * Lists each special offer kind the server can send and ties each one to a string resource for its
 * info message. Gson picks the constant by its @SerializedName value, and its enum adapter leaves
 * the field null when the string matches none of them. There are 3 free-item kinds, 1
 * free-delivery kind, and 8 fixed-discount kinds mirrored one-to-one by 8 percent-discount kinds.
 * SpecialOfferTypeParser sorts constants by searching their names for substrings, so a constant's
 * Kotlin name matters as much as its JSON value.
 */
package com.norneno.data.dto.specialOffers

import androidx.annotation.StringRes
import com.NorneNo.KurskRollStreet.R
import com.google.gson.annotations.SerializedName

/**
 * messageRes is an Android string resource id, so it must be resolved through resources before it
 * can be shown.
 */
enum class SpecialOfferType(@StringRes val messageRes: Int) {
    /**
     * The three free-item kinds differ only in what must be bought first: nothing, listed items,
     * or items from listed categories.
     */
    @SerializedName("free_item_to_choose") FREE_ITEM_TO_CHOOSE(R.string.info_special_offer_free_item),
    @SerializedName("free_item_to_choose_if_buy_items")
    FREE_ITEM_TO_CHOOSE_IF_BUY_ITEMS(R.string.info_special_offer_free_item_if_buy_items),
    @SerializedName("free_item_to_choose_if_buy_items_from_categories")
    FREE_ITEM_TO_CHOOSE_IF_BUY_ITEMS_FROM_CATEGORIES(R.string.info_special_offer_free_item_if_buy_items_from_categories),
    /**
     * FREE_DELIVERY is the only kind whose name starts with neither FREE_ITEM nor a FIXED or
     * PERCENT discount prefix.
     */
    @SerializedName("free_delivery") FREE_DELIVERY(R.string.info_special_offer_free_delivery),
    /**
     * Fixed discounts run in the same order as the percent discounts below: whole order,
     * categories, items, next item, next item from categories, then the three minimum-cost
     * variants.
     */
    @SerializedName("fixed_discount_on_all_order")
    FIXED_DISCOUNT_ON_ALL_ORDER(R.string.info_special_offer_fixed_discount_all_order),
    @SerializedName("fixed_discount_on_items_from_categories")
    FIXED_DISCOUNT_ON_ITEMS_FROM_CATEGORIES(R.string.info_special_offer_fixed_discount_on_items_from_categories),
    @SerializedName("fixed_discount_on_items")
    FIXED_DISCOUNT_ON_ITEMS(R.string.info_special_offer_fixed_discount_on_items),
    @SerializedName("fixed_discount_on_next_item")
    FIXED_DISCOUNT_ON_NEXT_ITEM(R.string.info_special_offer_fixed_discount_on_next_item),
    @SerializedName("fixed_discount_on_next_item_from_categories")
    FIXED_DISCOUNT_ON_NEXT_ITEM_FROM_CATEGORIES(R.string.info_special_offer_fixed_discount_on_next_item_from_categories),
    /**
     * The minimum-cost variants pick the cheapest item from the whole cart, from listed items, or
     * from listed categories. Their resource names leave out the special_offer segment used by the
     * other constants.
     */
    @SerializedName("fixed_discount_on_item_with_minimum_cost_in_cart")
    FIXED_DISCOUNT_ON_ITEM_WITH_MINIMUM_COST_IN_CART(R.string.info_fixed_discount_on_item_with_minimum_cost_in_cart),
    @SerializedName("fixed_discount_on_item_with_minimum_cost_from_items")
    FIXED_DISCOUNT_ON_ITEM_WITH_MINIMUM_COST_FROM_ITEMS(R.string.info_fixed_discount_on_item_with_minimum_cost_from_items),
    @SerializedName("fixed_discount_on_item_with_minimum_cost_from_categories")
    FIXED_DISCOUNT_ON_ITEM_WITH_MINIMUM_COST_FROM_CATEGORIES(R.string.info_fixed_discount_on_item_with_minimum_cost_from_categories),
    @SerializedName("percent_discount_on_all_order")
    PERCENT_DISCOUNT_ON_ALL_ORDER(R.string.info_special_offer_percent_discount_all_order),
    @SerializedName("percent_discount_on_items_from_categories")
    PERCENT_DISCOUNT_ON_ITEMS_FROM_CATEGORIES(R.string.info_special_offer_percent_discount_on_items_from_categories),
    @SerializedName("percent_discount_on_items")
    PERCENT_DISCOUNT_ON_ITEMS(R.string.info_special_offer_percent_discount_on_items),
    /**
     * Renaming any of these constants can move it in or out of the discount group that the
     * parser's substring check finds.
     */
    @SerializedName("percent_discount_on_next_item")
   PERCENT_DISCOUNT_ON_NEXT_ITEM(R.string.info_special_offer_percent_discount_on_next_item),
    @SerializedName("percent_discount_on_next_item_from_categories")
    PERCENT_DISCOUNT_ON_NEXT_ITEM_FROM_CATEGORIES(R.string.info_special_offer_percent_discount_on_next_item_from_categories),
    @SerializedName("percent_discount_on_item_with_minimum_cost_in_cart")
  PERCENT_DISCOUNT_ON_ITEM_WITH_MINIMUM_COST_IN_CART(R.string.info_percent_discount_on_item_with_minimum_cost_in_cart),
    @SerializedName("percent_discount_on_item_with_minimum_cost_from_items")
    PERCENT_DISCOUNT_ON_ITEM_WITH_MINIMUM_COST_FROM_ITEMS(R.string.info_percent_discount_on_item_with_minimum_cost_from_items),
    @SerializedName("percent_discount_on_item_with_minimum_cost_from_categories")
    PERCENT_DISCOUNT_ON_ITEM_WITH_MINIMUM_COST_FROM_CATEGORIES(R.string.info_percent_discount_on_item_with_minimum_cost_from_categories)
}
