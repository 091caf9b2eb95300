/*
 * Supplies the two fixed pages of the media and documents screen: position 0 is the media list and
 * position 1 is the document list, both scoped to one conversation id.
 */
package app.conversation.media

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.app.di.SharedStrings
import media.MediaFragment
import app.documents.DocumentFragment

class MediaDocsPagerAdapter(
    private val conversationId: String,
    private val context: Context,
    fragmentManager: FragmentManager,
    private val onLightboxOpenedCallback: () -> Unit
) : FragmentPagerAdapter(fragmentManager) {
    override fun getCount(): Int = 2
    /**
     * getCount is 2, so the pager asks only for positions 0 and 1. Any other position is an error
     * here.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            // Only the media page gets the lightbox callback. The hosting fragment uses it to set
            // its transitionPending flag.
            PAGE_MEDIA -> MediaFragment.newInstance(conversationId, onLightboxOpenedCallback)
            PAGE_DOCS -> DocumentFragment.newInstance(conversationId)
            else -> throw IllegalStateException("Pager item requested for unknown int")
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            // Unknown positions get an empty title instead of an exception, unlike getItem.
            PAGE_MEDIA -> context.getString(SharedStrings.mediaTab)
            PAGE_DOCS -> context.getString(SharedStrings.documentsTab)
            else -> ""
        }
    }

    companion object {
        private const val PAGE_MEDIA = 0
        private const val PAGE_DOCS = 1
    }
}
