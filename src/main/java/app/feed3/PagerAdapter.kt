package app.feed3

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.feed.posttype2.FeedPostTypeFragment
import com.welleno.android.core.data.model.ui.feed.FeedQuery

/**
 * One feed page per query, in the order of the tabs.
 */
class PagerAdapter(host: Fragment) : FragmentStateAdapter(host) {

    var queries: List<FeedQuery> = emptyList()
        private set

    fun setQueries(list: List<FeedQuery>) {
        queries = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = queries.size

    override fun createFragment(position: Int): Fragment =
        FeedPostTypeFragment.newInstance(queries[position])

    /**
     * The position of the first page showing only the post type [postTypeId], or -1 if none does.
     */
    fun findPositionByPostTypeId(postTypeId: String): Int =
        queries.indexOfFirst { it.postTypeIds == postTypeId }
}
