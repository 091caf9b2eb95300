/*
 * Holds one optional string value, null when none is given.
 */
package app.members.model

class NameHolder(val value: String? = null)
