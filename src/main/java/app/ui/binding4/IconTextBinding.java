/*
 * Binds the icon_text layout by inflating it straight into a caller-supplied parent and then
 * searching that parent for two AppCompatImageViews and an AppCompatTextView. No standalone root
 * is created, and inflateInto always attaches. bind accepts whatever view it is given as the root.
 * A missing child raises NullPointerException naming its resource.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.ResourceIds;
import app.di.ResourceIds2;

/**
 * Inflates the icon_text layout directly into a parent ViewGroup; the parent serves
 * as the binding's root.
 */
public final class IconTextBinding implements ViewBinding {
   @NonNull
   private final View root;

   @NonNull
   public final AppCompatImageView primaryIcon;

   @NonNull
   public final AppCompatImageView secondaryIcon;

   @NonNull
   public final AppCompatTextView labelText;

   /**
    * root is whatever view bind received, which is the container parent when the binding comes
    * from inflateInto.
    */
   private IconTextBinding(@NonNull final View root,
         @NonNull final AppCompatImageView primaryIcon,
         @NonNull final AppCompatImageView secondaryIcon,
         @NonNull final AppCompatTextView labelText) {
      this.root = root;
      this.primaryIcon = primaryIcon;
      this.secondaryIcon = secondaryIcon;
      this.labelText = labelText;
   }

   @Override
   @NonNull
   public View getRoot() {
      return root;
   }

   @NonNull
   public static IconTextBinding inflateInto(@NonNull final LayoutInflater inflater,
         @Nullable final ViewGroup parent) {
      // The @Nullable parameter is checked explicitly so that a null fails with the message
      // "parent" before any inflation happens.
      if (parent == null) {
        throw new NullPointerException("parent");
      }
      // With a non-null parent, the two-argument inflate attaches the inflated views to it; the
      // return value is ignored because bind works from parent.
      inflater.inflate(ResourceIds2.icon_text, parent);
      // parent is the root for the lookups, so children added by the inflate above are found under
      // it.
      return bind(parent);
   }

   /**
    * No cast is applied, so any view containing the three children can serve as the root.
    */
   @NonNull
   public static IconTextBinding bind(@NonNull final View rootView) {
      // id tracks the current lookup so that the exception can name the first child not found.
      int id;
      missingId: {
        id = ResourceIds.icon_arrow;
        AppCompatImageView primaryIcon = ViewBindings.findChildViewById(rootView, id);
        if (primaryIcon == null) {
          break missingId;
        }

        id = ResourceIds.r_icon;
        AppCompatImageView secondaryIcon = ViewBindings.findChildViewById(rootView, id);
        if (secondaryIcon == null) {
          break missingId;
        }

        // labelText is read from ResourceIds.txt_count after both icons; if it is missing, the
        // icons found earlier are discarded with the failed call.
        id = ResourceIds.txt_count;
        AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
        if (labelText == null) {
          break missingId;
        }

        return new IconTextBinding(rootView, primaryIcon, secondaryIcon, labelText);
      }
      // Converts the missing ID to its resource name and throws, so bind either returns a complete
      // binding or none.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
