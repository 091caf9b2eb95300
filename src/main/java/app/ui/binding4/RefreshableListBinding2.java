/*
 * Binds the activity_all_chips layout, a LinearLayout root holding a RecyclerView and a
 * SwipeRefreshLayout. inflate creates the view and passes it to bind. bind casts the root first,
 * then finds the two children by ID and returns a binding, or throws NullPointerException naming
 * the first missing ID. The root is stored both as getRoot's private field and as the public
 * contentLayout.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.ResourceIds;
import app.di.ResourceIds2;

public final class RefreshableListBinding2 implements ViewBinding {
   @NonNull
   private final LinearLayout root;

   @NonNull
   public final LinearLayout contentLayout;

   @NonNull
   public final RecyclerView recyclerView;

   @NonNull
   public final SwipeRefreshLayout refreshLayout;

   /**
    * bind passes rootView for both root and contentLayout, so the two fields always hold the same
    * LinearLayout.
    */
   private RefreshableListBinding2(@NonNull final LinearLayout root,
         @NonNull final LinearLayout contentLayout, @NonNull final RecyclerView recyclerView,
         @NonNull final SwipeRefreshLayout refreshLayout) {
      this.root = root;
      this.contentLayout = contentLayout;
      this.recyclerView = recyclerView;
      this.refreshLayout = refreshLayout;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return root;
   }

   @NonNull
   public static RefreshableListBinding2 inflate(@NonNull final LayoutInflater inflater,
         @Nullable final ViewGroup parent, final boolean attachToParent) {
      // With attachToRoot false, parent only supplies layout params, and the returned view is the
      // LinearLayout root.
      View root = inflater.inflate(ResourceIds2.activity_all_chips, parent, false);
      if (attachToParent) {
        // Attaching happens only when asked; parent must be non-null whenever attachToParent is
        // true.
        parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static RefreshableListBinding2 bind(@NonNull final View rootView) {
      int id;
      missingId: {
        // The cast runs before any lookup, so a root that is not a LinearLayout fails with
        // ClassCastException before any ID is checked.
        final LinearLayout contentRoot = (LinearLayout) rootView;

        // recyclerView comes from ResourceIds.chip_view and refreshLayout from
        // ResourceIds.pickup_layout, checked in that order.
        id = ResourceIds.chip_view;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
          break missingId;
        }

        id = ResourceIds.pickup_layout;
        SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
        if (refreshLayout == null) {
          break missingId;
        }

        return new RefreshableListBinding2((LinearLayout) rootView, contentRoot, recyclerView, refreshLayout);
      }
      // Reached only through a break, so id holds the ID whose lookup returned null, turned into a
      // resource name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
