/*
 * A DelegateListAdapter of FeedUser items whose constructor registers one FeedUserListAdapter
 * delegate.
 */
package app.feed.audience;

import app.feed.users.FeedUserListAdapter;
import app.ui.list.DelegateListAdapter;

import com.welleno.android.core.data.model.ui.feed.FeedUser;

import java.util.List;

import app.ui.adapter.AdapterDelegate2;

public final class FeedUserViewModel extends DelegateListAdapter<FeedUser> {
    public FeedUserViewModel() {
        // The double cast through the raw type registers the delegate as
        // AdapterDelegate2<List<FeedUser>> without a type check.
        super.getDelegates().addDelegate((AdapterDelegate2<List<FeedUser>>) (AdapterDelegate2) new FeedUserListAdapter());
    }
}
