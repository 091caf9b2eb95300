/*
 * Pairs a contact id with an optional conversation id, null by default.
 */
package app.contacts.events

data class ContactUiEvent(
  val contactId: String,
  val conversationId: String? = null
)
