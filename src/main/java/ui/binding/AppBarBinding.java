/*
 * View binding for the app bar layout. inflate builds the layout without attaching it, can add it
 * to a parent by hand, and then passes it to bind. bind resolves the app bar, list, image,
 * collapsing toolbar and toolbar by ID into public final fields. The root must be a
 * CoordinatorLayout and acts as both getRoot and coordinator. A missing view ends binding with a
 * NullPointerException instead of leaving a null field.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.welleno.android.core.ui.image.BlinkImageViewImpl;

import app.home.LayoutIds2;
import app.home.ViewIds2;

public final class AppBarBinding implements androidx.viewbinding.ViewBinding {

    /**
     * This is the same object as coordinator. It is kept private so that getRoot can return it
     * with the CoordinatorLayout type.
     */
    private final CoordinatorLayout rootView;
    public final AppBarLayout appBar;

    public final RecyclerView recyclerView;

    public final BlinkImageViewImpl blinkImage;

    public final CollapsingToolbarLayout collapsingToolbar;

    public final Toolbar toolbar;

    public final CoordinatorLayout coordinator;

    private AppBarBinding(
            CoordinatorLayout rootView,
            AppBarLayout appBar,
            RecyclerView recyclerView,
            BlinkImageViewImpl blinkImage,
            CollapsingToolbarLayout collapsingToolbar,
            Toolbar toolbar,
            CoordinatorLayout coordinator
    ) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.recyclerView = recyclerView;
        this.blinkImage = blinkImage;
        this.collapsingToolbar = collapsingToolbar;
        this.toolbar = toolbar;
        this.coordinator = coordinator;
    }

    /**
     * Looks up each required view in order and stops at the first null result from androidx.viewbinding.ViewBindings.findChildViewById. id
     * still holds that view's ID, which names it in the exception.
     */
    public static AppBarBinding bind(View rootView) {

        int id = ViewIds2.appBar;

        // findChildViewById searches the views below rootView and does not match rootView itself.
        AppBarLayout appBar = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);

        if (appBar != null) {

            id = ViewIds2.recyclerView;

            RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);

            if (recyclerView != null) {

                id = ViewIds2.blinkImage;

                BlinkImageViewImpl blinkImage = (BlinkImageViewImpl) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);

                if (blinkImage != null) {

                    id = ViewIds2.collapsingToolbar;

                    CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);

                    if (collapsingToolbar != null) {

                        id = ViewIds2.toolbar;

                        Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);

                        if (toolbar != null) {


                            // The coordinator is the root itself, not a child found by ID. If the
                            // root is another type, this cast throws ClassCastException after all
                            // five lookups have passed.
                            CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

                            return new AppBarBinding(
                                    (CoordinatorLayout) rootView,
                                    appBar,
                                    recyclerView,
                                    blinkImage,
                                    collapsingToolbar,
                                    toolbar,
                                    coordinator
                            );
                        }
                    }
                }
            }
        }

        // getResourceName turns the numeric ID back into its package:type/name form for the
        // message. It throws Resources.NotFoundException if the ID has no resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }


    public static AppBarBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {

        int id = LayoutIds2.appBar;
        // With attachToRoot false, inflate returns the layout's own root rather than the parent,
        // and bind needs that root. Any attaching is then done by hand.
        View rootView = inflater.inflate(id, parent, false);

        // When attachToParent is true, parent must not be null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

}
