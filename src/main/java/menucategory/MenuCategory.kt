package menucategory

/**
 * A category of the menu.
 */
interface MenuCategory
