/*
 * Binds the activity_collapsing_toolbar layout, a CoordinatorLayout root holding an AppBarLayout,
 * a CollapsingToolbarLayout, a Toolbar, a SwipeRefreshLayout, a RecyclerView, image views, text
 * views, a RelativeLayout, an AppCompatButton and a BottomBanner. inflate creates the hierarchy
 * and passes it to bind. bind resolves twelve child views by ID in a fixed order and builds the
 * binding only when all of them are present. A missing view stops the lookups at once and raises
 * NullPointerException naming that view's resource. The root is kept both as getRoot's private
 * field and as the public wrapper field, so both refer to one object.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.welleno.android.core.ui.image.BlinkImageViewImpl;
import com.welleno.android.feature.bottombanner.BottomBanner;

import app.di.ResourceIds;
import app.di.ResourceIds2;

public final class CollapsingToolbarBinding implements ViewBinding {
   @NonNull
   private final CoordinatorLayout root;

   @NonNull
   public final AppBarLayout appBar;

   @NonNull
   public final BottomBanner bannerView;

   @NonNull
   public final ImageView headerImage;

   @NonNull
   public final RelativeLayout documentsError;

   @NonNull
   public final RecyclerView folderRecycler;

   @NonNull
   public final BlinkImageViewImpl blinkImage;

   @NonNull
   public final CollapsingToolbarLayout collapsingToolbar;

   @NonNull
   public final AppCompatButton retry;

   @NonNull
   public final TextView subtitleText;

   @NonNull
   public final SwipeRefreshLayout refreshLayout;

   @NonNull
   public final TextView titleText;

   @NonNull
   public final Toolbar toolbar;

   @NonNull
   public final CoordinatorLayout wrapper;

   /**
    * bind passes the arguments by position, so reordering either this list or the call in bind
    * without the other still compiles when the types match, but it silently swaps views, for
    * example the two TextViews subtitleText and titleText.
    */
   private CollapsingToolbarBinding(@NonNull final CoordinatorLayout root,
         @NonNull final AppBarLayout appBar, @NonNull final BottomBanner bannerView,
         @NonNull final ImageView headerImage, @NonNull final RelativeLayout documentsError,
         @NonNull final RecyclerView folderRecycler, @NonNull final BlinkImageViewImpl blinkImage,
         @NonNull final CollapsingToolbarLayout collapsingToolbar,
         @NonNull final AppCompatButton retry, @NonNull final TextView subtitleText,
         @NonNull final SwipeRefreshLayout refreshLayout, @NonNull final TextView titleText,
         @NonNull final Toolbar toolbar, @NonNull final CoordinatorLayout wrapper) {
      this.root = root;
      this.appBar = appBar;
      this.bannerView = bannerView;
      this.headerImage = headerImage;
      this.documentsError = documentsError;
      this.folderRecycler = folderRecycler;
      this.blinkImage = blinkImage;
      this.collapsingToolbar = collapsingToolbar;
      this.retry = retry;
      this.subtitleText = subtitleText;
      this.refreshLayout = refreshLayout;
      this.titleText = titleText;
      this.toolbar = toolbar;
      this.wrapper = wrapper;
   }

   @Override
   @NonNull
   public CoordinatorLayout getRoot() {
      return root;
   }

   @NonNull
   public static CollapsingToolbarBinding inflate(@NonNull final LayoutInflater inflater,
         @Nullable final ViewGroup parent, final boolean attachToParent) {
      // With attachToRoot false, parent only supplies layout params and the returned view is the
      // CoordinatorLayout itself, which is what bind expects as its root.
      View root = inflater.inflate(ResourceIds2.activity_collapsing_toolbar, parent, false);
      if (attachToParent) {
        // Manual attach keeps the returned view the layout root even when attaching; parent must
        // be non-null whenever attachToParent is true.
        parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static CollapsingToolbarBinding bind(@NonNull final View rootView) {
      // id is overwritten before every lookup, so after a break it names the first view that was
      // not found.
      int id;
      missingId: {
        id = ResourceIds.appBar;
        AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
        if (appBar == null) {
          break missingId;
        }

        // findChildViewById is generic and its result is cast on assignment, so a view of another
        // class under this ID fails with ClassCastException rather than the missing-view
        // exception.
        id = ResourceIds.base_coordinator;
        BottomBanner bannerView = ViewBindings.findChildViewById(rootView, id);
        if (bannerView == null) {
          break missingId;
        }

        id = ResourceIds.icon;
        ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
        if (headerImage == null) {
          break missingId;
        }

        id = ResourceIds.llContainer;
        RelativeLayout documentsError = ViewBindings.findChildViewById(rootView, id);
        if (documentsError == null) {
          break missingId;
        }

        id = ResourceIds.record_list;
        RecyclerView folderRecycler = ViewBindings.findChildViewById(rootView, id);
        if (folderRecycler == null) {
          break missingId;
        }

        id = ResourceIds.start_page_news_image;
        BlinkImageViewImpl blinkImage = ViewBindings.findChildViewById(rootView, id);
        if (blinkImage == null) {
          break missingId;
        }

        id = ResourceIds.toolbarContainer;
        CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
        if (collapsingToolbar == null) {
          break missingId;
        }

        id = ResourceIds.save_result_button;
        AppCompatButton retry = ViewBindings.findChildViewById(rootView, id);
        if (retry == null) {
          break missingId;
        }

        // subtitleText is read from ResourceIds.sub_title, while titleText further down is read
        // from ResourceIds.txt_count.
        id = ResourceIds.sub_title;
        TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
          break missingId;
        }

        id = ResourceIds.pickup_layout;
        SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
        if (refreshLayout == null) {
          break missingId;
        }

        id = ResourceIds.txt_count;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
          break missingId;
        }

        id = ResourceIds.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
          break missingId;
        }

        // wrapper is the root itself, and it is cast only after all twelve lookups have succeeded.
        final CoordinatorLayout wrapper = (CoordinatorLayout) rootView;

        // rootView is cast again for the root parameter, so root and wrapper hold the same
        // CoordinatorLayout.
        return new CollapsingToolbarBinding((CoordinatorLayout) rootView, appBar, bannerView, headerImage, documentsError, folderRecycler, blinkImage, collapsingToolbar, retry, subtitleText, refreshLayout, titleText, toolbar, wrapper);
      }
      // Converts the failing ID to its resource name for the message; with several views missing,
      // only the first in lookup order appears.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
