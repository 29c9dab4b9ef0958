package c2

interface CustomizableItem {
    fun isCustom(): Boolean
}
