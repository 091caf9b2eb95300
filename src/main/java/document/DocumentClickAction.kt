package document

import com.welleno.android.core.data.model.ui.DocumentItem

/**
 * A tap on a document found by search: opens the document, or, for a document sent in a message,
 * goes to that message.
 */
data class DocumentClickAction(
    val document: DocumentItem,
    val isOpenDocument: Boolean = true,
    val isMessageClick: Boolean = false
)
