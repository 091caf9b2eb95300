/*
 * A Hilt-injected audience screen that plugs the audience presenter and the injected adapter into
 * the shared feed users flow. It shows errors as a long snackbar over the list and sets the
 * toolbar title.
 */
package app.feed.audience

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.di.ResourceStrings
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class FeedAudienceUsersFragment : HiltInjectedBaseFragment() {
    @Inject
    lateinit var audiencePresenter: FeedAudiencePresenter

    @Inject
    override lateinit var adapter: FeedUserViewModel

    override val screenName: String = "FeedAudienceUsersFragment"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Assigned before super.onCreateView so the presenter is in place when the view is
        // attached to it.
        presenter = audiencePresenter

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onError(throwable: Throwable) {
        Snackbar.make(binding.list, getString(ResourceStrings.errorMessage), Snackbar.LENGTH_LONG).show()
    }

    @SuppressLint("RestrictedApi", "RtlHardcoded")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setTitle(ResourceStrings.audienceTitle)
    }

    companion object {
        @JvmField
        val TAG: String = FeedAudienceUsersFragment::class.java.name

        fun newInstance(eventId: String): FeedAudienceUsersFragment =
            FeedAudienceUsersFragment().apply {
                // eventId lives only on this instance and is not put into the fragment arguments,
                // so an instance rebuilt by the system starts without it, and the base check then
                // leaves the screen.
                this.eventId = eventId
            }
    }
}
