/*
 * Value object carrying a close flag, an optional query, and a circle-reveal flag that defaults to
 * true.
 */
package actions

data class BasicSearchAction(val close: Boolean, val query: String? = null, val withCircleReveal: Boolean = true) : Action2 {}
