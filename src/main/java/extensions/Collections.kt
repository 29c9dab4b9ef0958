/*
 * True when the collection is neither null nor empty.
 */
package extensions

fun Collection<*>?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()
