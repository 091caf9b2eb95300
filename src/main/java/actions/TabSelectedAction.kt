/*
 * Data value for a tab chosen by position, with a grid-layout flag defaulting to false.
 */
package actions

data class TabSelectedAction(val position: Int, val hadGridLayout: Boolean = false) : Action2
