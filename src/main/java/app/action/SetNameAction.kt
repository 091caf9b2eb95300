/*
 * Data holder whose nullable email is mutable and defaults to null.
 */
package app.action

data class SetNameAction(var email: String? = null)
