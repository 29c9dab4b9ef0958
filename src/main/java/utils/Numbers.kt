package utils

import com.norneno.data.pref.LocationPref
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Amounts are kept to two decimal places, so 12.345 rounds half up to 12.35.
 */
private const val MONEY_SCALE = 2
private const val EPSILON = 1e-6

/** Rounds an amount to cents, half up. */
fun Double.round(): Double = BigDecimal.valueOf(this).setScale(MONEY_SCALE, RoundingMode.HALF_UP).toDouble()

/** Rounds a price the way the chosen city rounds prices. */
fun Double.roundPrice(): Double =
    BigDecimal.valueOf(this).setScale(LocationPref.roundPrecision, LocationPref.roundMode).toDouble()

fun Double.nonNegative(): Double = coerceAtLeast(0.0)

fun Double.atLeastZero(): Double = coerceAtLeast(0.0)

/**
 * Treats anything within 1e-6 of zero as zero, so a leftover such as 0.1 + 0.2 - 0.3 (about
 * 5.5e-17) counts as zero.
 */
fun Double.isZero(): Boolean = Math.abs(this) < EPSILON

/** The amount as the server takes it: "150", "99.5". */
fun Double.format(): String = BigDecimal.valueOf(this).stripTrailingZeros().toPlainString()
