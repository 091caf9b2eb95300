/*
 * Binds the direct_card layout, whose root is a MaterialCardView holding two TextViews. inflate
 * creates the view and hands it to bind, which casts the root first and then resolves the two text
 * views by ID. If either is absent, bind throws with the missing ID's resource name. The root is
 * held twice, as getRoot's private field and as the public cardView.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import app.di.ResourceIds;
import app.di.ResourceIds2;

public final class CardTextBinding implements ViewBinding {
   @NonNull
   private final MaterialCardView root;

   @NonNull
   public final MaterialCardView cardView;

   @NonNull
   public final TextView titleText;

   @NonNull
   public final TextView subtitleText;

   private CardTextBinding(@NonNull final MaterialCardView root,
         @NonNull final MaterialCardView cardView, @NonNull final TextView titleText,
         @NonNull final TextView subtitleText) {
      this.root = root;
      this.cardView = cardView;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
   }

   @Override
   @NonNull
   public MaterialCardView getRoot() {
      return root;
   }

   @NonNull
   public static CardTextBinding inflate(@NonNull final LayoutInflater inflater,
         @Nullable final ViewGroup parent, final boolean attachToParent) {
      View root = inflater.inflate(ResourceIds2.direct_card, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static CardTextBinding bind(@NonNull final View rootView) {
      int id;
      missingId: {
        // The cast runs before any lookup, so a root of another type fails with ClassCastException
        // before any ID is checked.
        final MaterialCardView cardViewRoot = (MaterialCardView) rootView;

        // titleText is filled from the view with ResourceIds.sub_title, and subtitleText below
        // from ResourceIds.txt_count.
        id = ResourceIds.sub_title;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
          break missingId;
        }

        id = ResourceIds.txt_count;
        TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
          break missingId;
        }

        return new CardTextBinding((MaterialCardView) rootView, cardViewRoot, titleText, subtitleText);
      }
      // Reached only through a break, so id still holds the ID whose lookup returned null.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
