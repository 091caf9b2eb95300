package app.picker

import androidx.annotation.StringRes
import app.diff.PresenterConfig
import app.picker.recipients.AbstractPickerFragment
import com.welleno.android.core.data.model.ui.base.PickerItem

/**
 * A picker screen whose one search list a subclass describes in [createPickerContent]: the items
 * shown as picked, what a pick does and the title. [onItemPickedListener] closes the screen.
 */
abstract class MultiSelectPickerFragment : AbstractPickerFragment() {

    abstract fun createPickerContent(): PickerContent

    override fun getBuilder(): AbstractPickerFragment.Companion.Builder = createPickerContent().builder

    /** Called by a subclass once it has stored a pick. */
    fun onItemPickedListener() {
        closeFragment()
    }

    /** The content a [Builder] builds; each setter returns it, so calls chain. */
    class PickerContent(val builder: AbstractPickerFragment.Companion.Builder) {

        fun setSelectedItems(items: List<PickerItem>?): PickerContent = apply { builder.withSelectedItems(items) }

        fun setOnItemPicked(listener: (PickerItem) -> Unit): PickerContent =
            apply { builder.withItemSelectedListener(listener) }

        fun setTitle(@StringRes res: Int): PickerContent = apply { builder.withTitle(res) }
    }

    companion object {

        class Builder(private val config: PresenterConfig) {
            fun build(): PickerContent = PickerContent(AbstractPickerFragment.Companion.Builder(config))
        }
    }
}
