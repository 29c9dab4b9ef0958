package baseview

/**
 * Common type of the screens' view contracts.
 */
interface BaseView
