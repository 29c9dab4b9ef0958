package c2

/**
 * A node of the menu tree: its items as children, its subnodes as the parent list.
 */
interface HierarchicalNode {
    fun getChildList(): List<*>?

    fun getParentList(): List<*>?

    fun getUniqueParameter(): Int
}
