package recipientpicker

/** Posted by the share box to open the recipient picker under the given title. */
class OpenRecipientPickerEvent(val title: Int, val excludeId: String, val multiSelect: Boolean) : actions.Action2
