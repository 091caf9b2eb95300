/*
 * Closed set of events the attachment sheet emits, one per option row. Mark and Pin are grouped
 * under MarkOption so a subscriber can match both with one branch.
 */
package attachment.sheet

sealed class AttachmentBottomSheetClick {
    object DeleteOption : AttachmentBottomSheetClick()

    object ForwardOption : AttachmentBottomSheetClick()

    object ReplyOption : AttachmentBottomSheetClick()

    object ConversationOption : AttachmentBottomSheetClick()

    object ShareOption : AttachmentBottomSheetClick()

    sealed class MarkOption : AttachmentBottomSheetClick() {
        object Mark : MarkOption()

        object Pin : MarkOption()
    }
}
