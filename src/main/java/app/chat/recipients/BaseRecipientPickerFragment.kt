package app.chat.recipients

import app.picker.config.PickerScreen
import app.picker.recipients.AbstractPickerFragment
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.ui.base.activity.BaseActivity

/**
 * Base of the people pickers: the picker screen, set up from the builder a subclass gives in
 * [createListBuilder].
 */
abstract class BaseRecipientPickerFragment : AbstractPickerFragment() {

    /** The tag this picker logs under. */
    abstract val tagName: String

    override val loggingTag: String
        get() = tagName

    /** The app's data manager, as the hosting activity holds it. */
    val dataManager: DataManager
        get() = (requireActivity() as BaseActivity).dataManager

    abstract fun createListBuilder(): PickerScreen.Config.Builder

    override fun getBuilder() = createListBuilder()
}
