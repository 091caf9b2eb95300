/*
 * Binds the search_bar layout, a RelativeLayout root with a SearchView and an
 * AppCompatImageButton. inflate creates the view and passes it to bind. bind finds both children
 * by ID, casts the root once and hands that single reference to the constructor twice, so root and
 * container are one object. A missing child raises NullPointerException with the resource name of
 * its ID.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.ResourceIds;
import app.di.ResourceIds2;

public final class SearchBarBinding implements ViewBinding {
   @NonNull
   private final RelativeLayout root;

   @NonNull
   public final SearchView searchView;

   @NonNull
   public final AppCompatImageButton closeButton;

   @NonNull
   public final RelativeLayout container;

   private SearchBarBinding(@NonNull final RelativeLayout root,
         @NonNull final SearchView searchView,
         @NonNull final AppCompatImageButton closeButton,
         @NonNull final RelativeLayout container) {
      this.root = root;
      this.searchView = searchView;
      this.closeButton = closeButton;
      this.container = container;
   }

   @Override
   @NonNull
   public RelativeLayout getRoot() {
      return root;
   }

   @NonNull
   public static SearchBarBinding inflate(@NonNull final LayoutInflater inflater,
         @Nullable final ViewGroup parent, final boolean attachToParent) {
      // With attachToRoot false, parent only supplies layout params, and the returned view is the
      // RelativeLayout root.
      View root = inflater.inflate(ResourceIds2.search_bar, parent, false);
      if (attachToParent) {
        // Manual attach runs only on request; parent must be non-null whenever attachToParent is
        // true.
        parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static SearchBarBinding bind(@NonNull final View rootView) {
      int id;
      missingId: {
        // searchView is looked up under ResourceIds.discoverScrollContainer and closeButton under
        // ResourceIds.filter_section; id keeps the current one for the error message.
        id = ResourceIds.discoverScrollContainer;
        SearchView searchView = ViewBindings.findChildViewById(rootView, id);
        if (searchView == null) {
          break missingId;
        }

        id = ResourceIds.filter_section;
        AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
        if (closeButton == null) {
          break missingId;
        }

        // The cast comes after both lookups, so a missing child is reported before a root of the
        // wrong type could raise ClassCastException.
        final RelativeLayout rootLayout = (RelativeLayout) rootView;

        return new SearchBarBinding(rootLayout, searchView, closeButton, rootLayout);
      }
      // Only the first missing ID in lookup order is reported, converted to its resource name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
