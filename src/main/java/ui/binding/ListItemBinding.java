/*
 * Binds the list item's avatar, badge, title, subtitle and container by ID. They are checked in
 * that order and binding stops at the first missing one, throwing a NullPointerException that
 * names its resource. As in AvatarItemBinding, inflate puts the layout into a required parent and
 * binds the parent itself, so the parent is the root.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.imageview.ShapeableImageView;

import app.home.LayoutIds2;
import app.home.ViewIds2;

public final class ListItemBinding implements androidx.viewbinding.ViewBinding {

    private final View rootView;
    /**
     * This is the Material ShapeableImageView. badge below is a different class with the same
     * simple name, so it is written fully qualified.
     */
    public final ShapeableImageView avatar;

    public final com.welleno.android.core.ui.ShapeableImageView badge;

    public final AppCompatTextView title;

    public final AppCompatTextView subtitle;

    public final LinearLayout container;

    private ListItemBinding(
            View rootView, ShapeableImageView avatar, com.welleno.android.core.ui.ShapeableImageView badge,
            AppCompatTextView title, AppCompatTextView subtitle, LinearLayout container
    ) {

        this.rootView = rootView;
        this.avatar = avatar;
        this.badge = badge;
        this.title = title;
        this.subtitle = subtitle;
        this.container = container;
    }

    public static ListItemBinding bind(View rootView) {

        // id is reassigned before each lookup, so after a failed lookup it still holds the ID of
        // the view that was missing.
        int id = ViewIds2.avatar;

        ShapeableImageView avatar = (ShapeableImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);

        if (avatar != null) {

            // The badge is looked up under the image ID, the same ID AvatarItemBinding uses for
            // its image.
            id = ViewIds2.image;

            com.welleno.android.core.ui.ShapeableImageView badge =
                    (com.welleno.android.core.ui.ShapeableImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);

            if (badge != null) {

                id = ViewIds2.title;

                AppCompatTextView title = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);

                if (title != null) {

                    id = ViewIds2.subtitle;

                    AppCompatTextView subtitle = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);

                    if (subtitle != null) {

                        id = ViewIds2.container;

                        // The container comes from a child lookup, unlike the app bar binding,
                        // where the root itself fills that role.
                        LinearLayout container = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);

                        if (container != null) {
                            return new ListItemBinding(
                                    rootView,
                                    avatar,
                                    badge,
                                    title,
                                    subtitle,
                                    container
                            );
                        }
                    }
                }
            }
        }

        // Builds the message from the resource name for the last ID tried, for example the
        // subtitle's name if the avatar, badge and title were found but the subtitle was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ListItemBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent
    ) {

        // A null parent is rejected up front, because the views are inflated into it and it
        // becomes the root.
        if (parent == null) {
            throw new NullPointerException("parent");
        } else {
            // Returns through bind(parent), so the binding's root is the parent, not a new view.
            inflater.inflate(LayoutIds2.listItem, parent);
            return bind(parent);
        }
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
