package pronoun

/** Posted by the edit-profile screen's pronoun row to open the pronoun picker. */
object PronounPickerEvent
