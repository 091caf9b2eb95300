package app.feed.expand

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.picker.recipients.AbstractPickerFragment
import com.welleno.android.core.data.DataManager
import dagger.hilt.android.internal.managers.FragmentComponentManager

/**
 * Base of a picker that edits a feed event's members: injected once on attach, it fits its app
 * bar once the view exists, and closes either off the root host it was added to or off the host's
 * own back stack.
 */
abstract class MemberDialogFragment : AbstractPickerFragment() {

    private var injected = false

    lateinit var dataManager: DataManager

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (FragmentComponentManager(this).generatedComponent() as ExpandFeedAudienceInjector).inject(this as ExpandFeedAudienceFragment)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureAppBar()
    }

    /** Fits the app bar to the window's insets; called once the view is created. */
    open fun configureAppBar() {
    }

    /** The fragment that hosts this picker: its parent when it has one, else itself. */
    fun hostFragment(): Fragment = parentFragment ?: this

    /** Closes after a save: the keyboard goes and the root host leaves its parent. */
    fun finishScreen() {
        hideKeyboard()
        popParent()
    }

    /** Closes a picker that has no event to edit, before anything was shown or sent. */
    fun finishScreenNoEvent() {
        popParent()
    }
}
