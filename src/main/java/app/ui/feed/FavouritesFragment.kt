/*
 * Feed screen that runs on FavouritesPresenter. The injected presenter is handed to the base
 * FeedFragment as chatPresenter before the view is built, the list adapter gets an
 * EmptyInboxDelegate, and the swipe-refresh layout is looked up in the inflated view.
 */
package app.ui.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.di.ResourceIds
import javax.inject.Inject

class FavouritesFragment : FeedFragment() {

    @Inject
    lateinit var presenter: FavouritesPresenter

    override val screenName = "FavouritesFragment"

    companion object {

        fun create() : FavouritesFragment {
            return FavouritesFragment()
        }
    }

    fun requirePresenter(): FavouritesPresenter {
        return presenter
    }

    override fun setupList() {

        //Add custom delegates

        adapter.setupDelegates(EmptyInboxDelegate())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // This must happen before super.onCreateView, and injection must already be done, or
        // reading the lateinit presenter throws.
        chatPresenter = requirePresenter()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout? {
       // Returns null before the view is created or after it is destroyed, because view is null
       // then.
       return view?.findViewById<SwipeRefreshLayout>(ResourceIds.swipeRefreshLayout)
    }

}
