/*
 * Action2 wrapping a no-argument callback; as a plain class, equality is identity.
 */
package app.action

import actions.Action2

class DismissAction(val onDismissClicked: Function0<Unit>) : Action2
