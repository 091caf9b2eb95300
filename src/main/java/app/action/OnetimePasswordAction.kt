/*
 * Data holder for a nullable identifier that implements no interface.
 */
package app.action

data class OnetimePasswordAction(val identifier: String?)
