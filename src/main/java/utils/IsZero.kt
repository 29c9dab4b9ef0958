/*
 * Wraps the Double extension isZero as a plain top-level function.
 */
package utils

fun isZero(value: Double): Boolean = value.isZero()
