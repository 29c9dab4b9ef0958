package foodgroup

/**
 * A group of foods shown as one list in the menu.
 */
interface FoodGroup
