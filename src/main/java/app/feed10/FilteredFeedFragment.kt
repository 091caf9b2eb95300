/*
 * A screen that shows a feed filtered by a FeedQuery, with a titled toolbar above it. newInstance
 * stores the title and a FeedPostTypeModel built from the query. onViewCreated then restores both
 * from saved state when there is any, embeds a FeedPostTypeFragment for the query into the content
 * frame, and binds feedHostImpl to the coordinator. If there is no model, the screen pops itself
 * off the back stack instead. feedHostImpl is lateinit, so it must be assigned before the view is
 * created; it is unbound in onDestroyView.
 */
package app.feed10

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.di.ResourceIds
import app.feed.posttype2.FeedPostTypeFragment
import app.feed.posttype2.FeedPostTypeModel
import app.feed5.FeedHostPresenter
import app.ui.base.BindingFragment
import app.ui.binding4.AppBarScreenBinding
import app.util.addFragment
import feed.FeedBaseFragment
import com.welleno.android.core.data.model.ui.feed.FeedQuery
import extensions.applyImeInsets

class FilteredFeedFragment : FeedBaseFragment(), BindingFragment<AppBarScreenBinding> {
    private var feedModel: FeedPostTypeModel? = null
    /**
     * Reading this before it is assigned throws, which would happen in onViewCreated or
     * onDestroyView.
     */
    lateinit var feedHostImpl: FeedHostPresenter
    private var title: String? = null
    override val screenName: String = "IndividualFilteredFeedFragment"

    override fun hideAppBar() {
        binding.toolbar.applyImeInsets()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return attachBinding(
            AppBarScreenBinding.inflate(
                inflater,
                container,
                false
            )
        ).root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        feedHostImpl.unbind()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The keys match the reads in onViewCreated; the fields set by initFeed are plain fields
        // and are lost when the fragment is recreated.
        outState.putParcelable("MODEL", feedModel)
        outState.putString("TITLE", title)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When a bundle exists, its values replace the fields, including with null if a key is
        // absent.
        if (savedInstanceState != null) {
            feedModel = savedInstanceState.getParcelable("MODEL")
            title = savedInstanceState.getString("TITLE")
        }
        setRefreshing(false)
        feedModel?.let {
            binding.toolbar.title = title
            binding.toolbar.setNavigationOnClickListener {
                parentFragmentManager.popBackStack()
            }
            // The child feed stays off the back stack, so the toolbar's back action removes this
            // whole screen.
            childFragmentManager.addFragment(
                ResourceIds.content_frame,
                FeedPostTypeFragment.newInstance(it.feedQuery, false),
                FeedPostTypeFragment.TAG,
                addToBackStack = false
            )
            feedHostImpl.bind(this, binding.coordinator, false, true)
        } ?: run {
            // Without a model there is no feed to show, for example when the fragment was made
            // without newInstance, so the screen removes itself.
            parentFragmentManager.popBackStack()
        }
    }

    fun initFeed(
        title: String,
        feedQuery: FeedQuery
    ) {
        this.title = title
        // Only the query varies here; the other constructor arguments are always the same fixed
        // values.
        this.feedModel = FeedPostTypeModel(feedQuery, false, false, 0)
    }

    companion object {
        val TAG: String = FilteredFeedFragment::class.java.name

        fun newInstance(title: String, feedQuery: FeedQuery): FilteredFeedFragment {
            return FilteredFeedFragment().apply {
                initFeed(title, feedQuery)
            }
        }
    }
}
