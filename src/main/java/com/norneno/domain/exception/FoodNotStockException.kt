/*
 * An exception holding the item name, the available stock count and the needed count, but no
 * message.
 */
package com.norneno.domain.exception

class FoodNotStockException(val name : String, val stockCount : Int, val needCount : Int) : Exception()
