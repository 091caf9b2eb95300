/*
 * Request body that changes one recipient's settings in a conversation. Each companion factory
 * sets either the admin flag or the state string and leaves the other field null.
 */
package com.welleno.android.core.data.model.remote.conversation

data class ConversationRecipientUpdateResource(
	val admin: Boolean? = null,
	val state: String? = null,
) {
	companion object {
		@JvmStatic
		fun admin(admin: Boolean): ConversationRecipientUpdateResource =
			ConversationRecipientUpdateResource(
				admin = admin,
			)

		/**
		 * archived, active and hidden are exclusive values of the same state field, so one request
		 * carries only one of them.
		 */
		@JvmStatic
		fun archived(): ConversationRecipientUpdateResource =
			ConversationRecipientUpdateResource(
				state = "archived",
			)

		@JvmStatic
		fun active(): ConversationRecipientUpdateResource = ConversationRecipientUpdateResource(
			state = "active",
		)

		@JvmStatic
		fun hidden(): ConversationRecipientUpdateResource = ConversationRecipientUpdateResource(
			state = "hidden",
		)
	}
}
