package diff

/**
 * A list row as a diff sees it: diffId tells which item it is, the hash whether its content changed.
 */
interface DiffItem {
    /**
     * Equal diffId means the same item.
     */
    val diffId: Int

    /**
     * A different hash means the item's content changed.
     */
    fun getHash(): Int
}
