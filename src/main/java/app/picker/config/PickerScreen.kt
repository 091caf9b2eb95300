package app.picker.config

import androidx.annotation.StringRes
import app.diff.PresenterConfig
import com.welleno.android.core.data.model.ui.base.PickerItem

/**
 * A picker screen's setup, built by [Config.Builder]: its one list's presenter, its title, and
 * whether picks are single taps or a multi-select sent by the submit button.
 */
object PickerScreen {

    class Config(
        val presenterConfig: PresenterConfig,
        @StringRes val titleRes: Int?,
        val multiSelect: Boolean,
        val selectionListener: ((List<PickerItem>) -> Unit)?,
        @StringRes val submitRes: Int?,
        val submitListener: ((List<PickerItem>) -> Unit)?,
        val itemClickListener: ((PickerItem) -> Unit)?
    ) {

        /** Each setter returns the builder, so calls chain. */
        class Builder(private val presenterConfig: PresenterConfig) {
            private var titleRes: Int? = null
            private var multiSelect = false
            private var selectionListener: ((List<PickerItem>) -> Unit)? = null
            private var submitRes: Int? = null
            private var submitListener: ((List<PickerItem>) -> Unit)? = null
            private var itemClickListener: ((PickerItem) -> Unit)? = null

            fun title(@StringRes res: Int): Builder = apply { titleRes = res }

            fun multiSelect(): Builder = apply { multiSelect = true }

            /** Called with the picked items each time the selection changes. */
            fun selectionListener(listener: (List<PickerItem>) -> Unit): Builder = apply { selectionListener = listener }

            /** The toolbar's button; a click hands the listener the items picked at that moment. */
            fun submitButton(@StringRes res: Int, listener: (List<PickerItem>) -> Unit): Builder = apply {
                submitRes = res
                submitListener = listener
            }

            /** Called with each item tapped in the list. */
            fun itemClickListener(listener: (PickerItem) -> Unit): Builder = apply { itemClickListener = listener }

            fun build(): Config = Config(presenterConfig, titleRes, multiSelect, selectionListener, submitRes, submitListener, itemClickListener)
        }
    }
}
