/*
 * Binds the avatar item's image and label by ID. Unlike the app bar binding, inflate puts the
 * layout straight into a required parent and binds that parent. The parent therefore becomes the
 * root, and image and label are looked up among its descendants.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.welleno.android.core.ui.ShapeableImageView;

import app.home.LayoutIds2;
import app.home.ViewIds2;

public final class AvatarItemBinding implements androidx.viewbinding.ViewBinding {

    private final View rootView;

    public final ShapeableImageView image;
    public final AppCompatTextView label;

    private AvatarItemBinding(View rootView, ShapeableImageView image, AppCompatTextView label) {
        this.rootView = rootView;
        this.image = image;
        this.label = label;
    }

    public static AvatarItemBinding bind(View rootView) {

        int id = ViewIds2.image;

        ShapeableImageView image = (ShapeableImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);

        // The label is looked up only after the image is found. On failure, id still holds
        // whichever ID was being searched when binding stopped.
        if (image != null) {

            id = ViewIds2.label;

            AppCompatTextView label = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);

            if (label != null) {
                return new AvatarItemBinding(
                        rootView,
                        image,
                        label
                );
            }
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }

    public static AvatarItemBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent
    ) {

        // parent is required because the inflated views are attached to it and it also serves as
        // the binding's root.
        if (parent == null) {
            throw new NullPointerException("parent");
        } else {
            // Two-argument inflate attaches the new views to parent, so bind(parent) can find them
            // as descendants of parent.
            inflater.inflate(LayoutIds2.avatarItem, parent);
            return bind(parent);
        }
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
