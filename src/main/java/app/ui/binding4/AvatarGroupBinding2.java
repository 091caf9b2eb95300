/*
 * Holds typed references to the views of the avatar_group layout: seven AvatarView children, a
 * SmallButton and the ConstraintLayout root. inflate creates the hierarchy and passes it to bind.
 * bind looks up each child by ID in a fixed order and builds the immutable binding only when every
 * lookup succeeds. The root is stored twice, as the private root returned by getRoot and as the
 * public rootLayout field, and both point at the same object.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.ResourceIds;
import app.di.ResourceIds2;

import com.welleno.android.core.ui.SmallButton;
import com.welleno.android.core.ui.image.AvatarView;

public final class AvatarGroupBinding2 implements ViewBinding {
   @NonNull
   private final ConstraintLayout root;

   @NonNull
   public final AvatarView avatar1;

   @NonNull
   public final AvatarView avatar2;

   @NonNull
   public final AvatarView avatar3;

   @NonNull
   public final AvatarView avatar4;

   @NonNull
   public final AvatarView avatar5;

   @NonNull
   public final AvatarView avatar6;

   @NonNull
   public final AvatarView avatar7;

   @NonNull
   public final ConstraintLayout rootLayout;

   @NonNull
   public final SmallButton smallButton;

   private AvatarGroupBinding2(@NonNull final ConstraintLayout root,
         @NonNull final AvatarView avatar1, @NonNull final AvatarView avatar2,
         @NonNull final AvatarView avatar3, @NonNull final AvatarView avatar4,
         @NonNull final AvatarView avatar5, @NonNull final AvatarView avatar6,
         @NonNull final AvatarView avatar7, @NonNull final ConstraintLayout rootLayout,
         @NonNull final SmallButton smallButton) {
      this.root = root;
      this.avatar1 = avatar1;
      this.avatar2 = avatar2;
      this.avatar3 = avatar3;
      this.avatar4 = avatar4;
      this.avatar5 = avatar5;
      this.avatar6 = avatar6;
      this.avatar7 = avatar7;
      this.rootLayout = rootLayout;
      this.smallButton = smallButton;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return root;
   }

   @NonNull
   public static AvatarGroupBinding2 inflate(@NonNull final LayoutInflater inflater,
         @Nullable final ViewGroup parent, final boolean attachToParent) {
      // Passing false for attachToRoot means parent is used only to build layout params and the
      // call returns the layout's own root rather than parent; attaching is done separately below.
      View root = inflater.inflate(ResourceIds2.avatar_group, parent, false);
      if (attachToParent) {
        // Attaching happens only on request, so callers can also get a detached view; parent must
        // be non-null whenever attachToParent is true.
        parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static AvatarGroupBinding2 bind(@NonNull final View rootView) {
      // id is assigned before each lookup so that, when a lookup fails and the block is left, it
      // still holds the ID of the view that was missing.
      int id;
      // The labeled block gives failures a single exit: any break jumps past the return to the
      // exception below, and only a run in which every view is found reaches the constructor.
      missingId: {
        id = ResourceIds.avatar1;
        AvatarView avatar1 = ViewBindings.findChildViewById(rootView, id);
        if (avatar1 == null) {
          break missingId;
        }

        id = ResourceIds.avatar2;
        AvatarView avatar2 = ViewBindings.findChildViewById(rootView, id);
        if (avatar2 == null) {
          break missingId;
        }

        id = ResourceIds.avatar3;
        AvatarView avatar3 = ViewBindings.findChildViewById(rootView, id);
        if (avatar3 == null) {
          break missingId;
        }

        id = ResourceIds.avatar4;
        AvatarView avatar4 = ViewBindings.findChildViewById(rootView, id);
        if (avatar4 == null) {
          break missingId;
        }

        id = ResourceIds.avatar5;
        AvatarView avatar5 = ViewBindings.findChildViewById(rootView, id);
        if (avatar5 == null) {
          break missingId;
        }

        id = ResourceIds.avatar6;
        AvatarView avatar6 = ViewBindings.findChildViewById(rootView, id);
        if (avatar6 == null) {
          break missingId;
        }

        id = ResourceIds.avatar7;
        AvatarView avatar7 = ViewBindings.findChildViewById(rootView, id);
        if (avatar7 == null) {
          break missingId;
        }

        // This cast comes after the avatar lookups, so a missing avatar is reported by ID before a
        // root of the wrong type could raise ClassCastException.
        final ConstraintLayout rootLayout = (ConstraintLayout) rootView;

        // The SmallButton is looked up under ResourceIds.shnacker; it is the last required view,
        // so its absence is the final possible missing-view failure.
        id = ResourceIds.shnacker;
        SmallButton smallButton = ViewBindings.findChildViewById(rootView, id);
        if (smallButton == null) {
          break missingId;
        }

        return new AvatarGroupBinding2((ConstraintLayout) rootView, avatar1, avatar2, avatar3, avatar4, avatar5, avatar6, avatar7, rootLayout, smallButton);
      }
      // getResourceName turns the numeric ID into its resource name so the message is readable;
      // when several views are missing, only the first one in lookup order is reported.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
