/*
 * Shows a bottom sheet for choosing how comments are ordered: chronological (Recent) or Relevant.
 * newInstance passes the current choice and a callback to configure, and onCreateView dismisses
 * the sheet if either is missing. onViewCreated builds both options, puts a check mark on the
 * current one and adds them in the order Recent, then Relevant. Choosing an option invokes the
 * callback, tracks a CommentsFilteredEvent with that choice's trackingName and dismisses the
 * sheet.
 */
package feed.comment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.bottomsheet.AvatarBottomSheet
import app.di.R
import analytics.events.CommentsFilteredEvent
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.feed.CommentRelevancy
import com.welleno.android.core.ui.GenericListItemView
import javax.inject.Inject

class CommentRelevancySheet : AvatarBottomSheet() {

    companion object RelevancySheetFactory {
        val TAG = CommentRelevancySheet::class.java.name

        fun newInstance(
            currentRelevancy: CommentRelevancy,
            clicks: (CommentRelevancy) -> Unit
        ): CommentRelevancySheet {
            val commentActionSheet = CommentRelevancySheet()
            commentActionSheet.configure(currentRelevancy, clicks)

            return commentActionSheet
        }
    }

    @Inject lateinit var dataManager: DataManager
    private var relevancyListener: ((CommentRelevancy) -> Unit)? = null
    private var currentRelevancy: CommentRelevancy? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setTitle(getString(R.string.comment_relevancy_title))

        // Each option is built with its click handler set before being added to the sheet.
        val recentRelevancy = GenericListItemView(context).apply {
            setIcon(R.drawable.ic_clock, R.color.red)
            setTitle(R.string.comment_relevancy_chronological_label)
            setSubtitle(R.string.comment_relevancy_chronological_subtext)
            setOnClickListener { selectRecentRelevancy(it) }
        }

        val relevantRelevancy = GenericListItemView(context).apply {
            setIcon(R.drawable.ic_relevant, R.color.red)
            setTitle(R.string.comment_relevancy_relevant_label)
            setSubtitle(R.string.comment_relevancy_relevant_subtext)
            setOnClickListener { selectRelevantRelevancy(it) }
        }

        // Picks the view to mark as selected. A null currentRelevancy marks nothing, and the when
        // needs no else because the enum cases and null are all covered.
        val selectedView = when (currentRelevancy) {
            CommentRelevancy.Relevant -> relevantRelevancy
            CommentRelevancy.Recent -> recentRelevancy
            null -> null
        }

        // Only the selected option gets the check icon; the other stays unmarked.
        selectedView?.addRightIcon(R.drawable.ic_check, R.color.red)

        addOption(recentRelevancy)
        addOption(relevantRelevancy)
        // super runs last, after both options have been added.
        super.onViewCreated(view, savedInstanceState)
    }

    private fun selectRecentRelevancy(it: View?) {
        // Inside also, "it" is the Recent value, which shadows the clicked view parameter. The
        // same value goes to both the callback and the tracking event.
        CommentRelevancy.Recent.also {
            relevancyListener?.invoke(it)
            dataManager.trackEvent(CommentsFilteredEvent(it.trackingName))
        }
        // The sheet dismisses only after the listener and tracking have run.
        dismiss()
    }

    private fun selectRelevantRelevancy(it: View?) {
        // The same pattern as the Recent handler, with Relevant as the value sent and tracked.
        CommentRelevancy.Relevant.also {
            relevancyListener?.invoke(it)
            dataManager.trackEvent(CommentsFilteredEvent(it.trackingName))
        }
        dismiss()
    }

    /**
     * Stores the state in fields before the sheet is shown. onCreateView checks that both are set.
     */
    fun configure(currentRelevancy: CommentRelevancy, clicks: (CommentRelevancy) -> Unit) {
        this.currentRelevancy = currentRelevancy
        relevancyListener = clicks
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // A sheet created without configure has no selection or listener, so it dismisses itself
        // instead of showing options that do nothing.
        if (currentRelevancy == null || relevancyListener == null) {
            dismiss()
        }
        return view
    }
}
