package app.picker.config

import app.picker.recipients.AbstractPickerFragment

/** The picker screen's setup under the names some pickers use. */
object PickerConfig {
    object Options {
        typealias Builder = AbstractPickerFragment.Companion.Builder
    }
}

/** The same setup under the name the new chat picker uses. */
object PickerScreen {
    object Config {
        typealias Builder = AbstractPickerFragment.Companion.Builder
    }
}
