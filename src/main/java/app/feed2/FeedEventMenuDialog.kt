/*
 * Shows the menu from FeedEventMenuBuilder for one feed event as a bottom sheet and reports the
 * tapped action back through callbacks. The event and callbacks live only in fields set by setup,
 * usually through newInstance. A sheet created without them closes itself in onCreateView. Every
 * tap dismisses the sheet, which then fires the onDismiss callback.
 */
package app.feed2

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.R
import app.bottomsheet.AvatarBottomSheet
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.EventBus
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.core.ui.GenericListItemView
import javax.inject.Inject

class FeedEventMenuDialog : AvatarBottomSheet() {
    @Inject
    lateinit var rxEventBus: EventBus

    @Inject
    lateinit var dataManager: DataManager

    @Inject
    lateinit var helper: FeedEventMenuBuilder

    private var event: FeedEventModel? = null
    private lateinit var onClick: (action: FeedMenuAction) -> Unit
    private lateinit var onDismissed: () -> Unit

    /**
     * Must run before onCreateView, or the sheet dismisses itself.
     */
    fun setup(event: FeedEventModel, onClick: (action: FeedMenuAction) -> Unit, onDismiss: () -> Unit) {
        this.event = event
        this.onClick = onClick
        this.onDismissed = onDismiss
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return super.onCreateView(inflater, container, savedInstanceState).also {
            // With no event or click callback there is nothing to show or report to. onDismissed
            // is checked separately in onDismiss.
            if (event == null || !::onClick.isInitialized) {
                dismiss()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // a recreated dialog dismisses itself before setup was called
        if (::onDismissed.isInitialized) {
            onDismissed.invoke()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setTitle(getString(R.string.feed_event_menu_title))
        setSubtitle(getString(R.string.feed_event_menu_subtitle))
        // Creates one row per menu item. The item's text colour override applies to both title and
        // subtitle, and an icon is set only when the item has one.
        event?.let { event ->
            helper.buildMenuItems(event).forEach {
                GenericListItemView(requireContext(), null).apply {
                    it.icon?.let { icon ->
                        setIcon(icon, it.iconColorOverride)
                    }
                    setTitle(it.label, it.textColorOverride)
                    setSubtitle(it.subtitle, colorRes = it.textColorOverride)
                    setOnClickListener { view -> handleItemClick(it, view) }
                    // A disabled item gives a row that is not enabled, and handleItemClick checks
                    // isDisabled again.
                    isEnabled = !it.isDisabled
                }.apply { addOption(this) }
            }
        }
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Disabled items still dismiss the sheet but never reach onClick. Enabled items call onClick
     * before dismissing.
     */
    private fun handleItemClick(item: StoryBottomSheetItem, view: View) {
        if (!item.isDisabled) {
            onClick.invoke(item.action)
        }
        dismiss()
    }

    companion object {
        private val TAG = FeedEventMenuDialog::class.java.name

        fun newInstance(event: FeedEventModel, onClick:((action: FeedMenuAction) -> Unit), onDismiss: () -> Unit) = FeedEventMenuDialog().apply {
            setup(event, onClick, onDismiss)
        }

        fun getTag() = TAG
    }

}
