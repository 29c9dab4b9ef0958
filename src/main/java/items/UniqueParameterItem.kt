/*
 * Contract for a type that exposes one integer, uniqueParameter.
 */
package items

interface UniqueParameterItem {
    val uniqueParameter: Int
}
