/*
 * Provides one FeedLikeUsersFragment per page of the reactions pager. Position 0 is the "all"
 * page, which passes a null reaction type and uses allTitle. Position n maps to
 * uiModel.reactions[n-1], so two reactions give three pages. setUiModel swaps the model and
 * triggers a refresh only when the new model differs from the current one.
 */
package app.feed.reactions2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.welleno.android.core.data.DataManager
import app.feed.reactions.FeedLikeUsersFragment

class ReactionsPagerAdapter(
    private val dataManager: DataManager,
    private val allTitle: String,
    private var uiModel: ReactionsPagerUiModel,
    fm: FragmentManager
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int {
        return uiModel.reactions.size + 1
    }

    override fun getItem(position: Int): Fragment {
        // Example: at position 2 the page uses reactions[1].reactionType.
        val reactionType = when (position) {
            0 -> null
            else -> uiModel.reactions[position - 1].reactionType
        }

        return FeedLikeUsersFragment.create(uiModel.eventId, reactionType)
    }

    fun setUiModel(uiModel: ReactionsPagerUiModel) {
        // An equal model is ignored, so repeated identical results don't rebuild the pages.
        if (this.uiModel != uiModel) {
            this.uiModel = uiModel
            notifyDataSetChanged()
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        return if (position == 0) {
            allTitle
        } else {
            // Reaction pages are titled with the reaction type's toString text.
            uiModel.reactions[position - 1].reactionType.toString()
        }
    }
}
