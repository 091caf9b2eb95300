/*
 * Binds a FrameLayout root that holds a SearchView. The root, after one cast, becomes both
 * rootView and frame. The SearchView is found among the root's descendants by ID, and a
 * NullPointerException naming its resource is thrown if it is absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.welleno.android.feature.home.widget.SearchView;

import app.home.LayoutIds2;
import app.home.ViewIds2;

public final class SearchViewBinding implements androidx.viewbinding.ViewBinding {

    private final FrameLayout rootView;

    public final FrameLayout frame;
    public final SearchView searchView;

    private SearchViewBinding(
            FrameLayout rootView,
            FrameLayout frame,
            SearchView searchView
    ) {
        this.rootView = rootView;
        this.frame = frame;
        this.searchView = searchView;
    }

    public static SearchViewBinding bind(View rootView) {

        // The cast comes before the lookup, so a root that is not a FrameLayout throws
        // ClassCastException even when the SearchView is present.
        FrameLayout frame = (FrameLayout) rootView;

        int id = ViewIds2.searchView;

        SearchView searchView = (SearchView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);

        if (searchView != null) {

            // The frame is passed twice because the root and the frame field are the same view.
            return new SearchViewBinding(
                    frame,
                    frame,
                    searchView
            );
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static SearchViewBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {

        // With attachToRoot false, inflate returns the layout root itself, which bind needs.
        // Attaching is done by hand, and it requires a non-null parent when attachToParent is
        // true.
        View rootView = inflater.inflate(LayoutIds2.searchView, parent, false);

        if (attachToParent) {
            parent.addView(rootView);
        }

        return bind(rootView);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

}
