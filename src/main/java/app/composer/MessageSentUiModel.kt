/*
 * Holds the id of a sent message, null by default.
 */
package app.composer

import com.welleno.android.core.data.model.ui.MessageId

data class MessageSentUiModel(val message: MessageId? = null)
