/*
 * Binds the single_image layout by inflating it into a caller-supplied parent and finding one
 * AppCompatImageView under ResourceIds.r_icon. bind takes any view as the root without a cast, so
 * when called from inflateInto, getRoot returns the parent passed in.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.ResourceIds;
import app.di.ResourceIds2;

/**
 * Inflates the single_image layout directly into a parent ViewGroup; the parent serves
 * as the binding's root.
 */
public final class SingleImageBinding implements ViewBinding {
   @NonNull
   private final View root;

   @NonNull
   public final AppCompatImageView imageView;

   private SingleImageBinding(@NonNull final View root,
         @NonNull final AppCompatImageView imageView) {
      this.root = root;
      this.imageView = imageView;
   }

   @Override
   @NonNull
   public View getRoot() {
      return root;
   }

   @NonNull
   public static SingleImageBinding inflateInto(@NonNull final LayoutInflater inflater,
         @Nullable final ViewGroup parent) {
      // The @Nullable parameter is checked explicitly so that a null fails with the message
      // "parent" before any inflation happens.
      if (parent == null) {
        throw new NullPointerException("parent");
      }
      // The two-argument inflate attaches to the non-null parent; its return value is ignored
      // because bind searches parent.
      inflater.inflate(ResourceIds2.single_image, parent);
      return bind(parent);
   }

   @NonNull
   public static SingleImageBinding bind(@NonNull final View rootView) {
      int id;
      missingId: {
        // The only required child; if it is absent, id still holds ResourceIds.r_icon when the
        // block exits.
        id = ResourceIds.r_icon;
        AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView == null) {
          break missingId;
        }

        return new SingleImageBinding(rootView, imageView);
      }
      // Converts the missing ID to its resource name and throws, so bind never returns a binding
      // without imageView.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
