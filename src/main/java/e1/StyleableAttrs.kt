package e1

/**
 * The same attribute arrays as res.StyleableAttrs.
 */
typealias StyleableAttrs = res.StyleableAttrs
