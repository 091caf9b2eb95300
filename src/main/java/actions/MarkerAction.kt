/*
 * Two data-less singleton markers under one sealed type implementing Action2.
 */
package actions

sealed class MarkerAction : Action2 {
    object MarkerActionFirst : MarkerAction()
    object MarkerActionSecond : MarkerAction()
}
