/*
 * Pairs a message id with its replacement text, fulfilling MessageBody through the overridden id.
 */
package com.welleno.android.core.data.model.remote.message

data class EditedMessage(
   override val id: String,
   val message: String
) : MessageBody
