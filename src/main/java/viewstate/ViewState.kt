package viewstate

/**
 * A state a screen's view can be put in.
 */
interface ViewState
