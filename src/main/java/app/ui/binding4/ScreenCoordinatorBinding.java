/*
 * Binds a form screen: an app bar with a toolbar, a floating camera button, a NestedScrollView,
 * and a ConstraintLayout container. The form holds title and body text inputs, an image card with
 * a spinner, a callout and a list item. inflate creates the layout unattached, optionally adds it
 * to the parent and calls bind. bind looks up each child by id in a fixed order and throws naming
 * the first missing id; the CoordinatorLayout root is cast once and reused.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welleno.android.core.ui.Callout;
import com.welleno.android.core.ui.EditText;
import com.welleno.android.core.ui.GenericListItemView;
import com.welleno.android.core.ui.image.BlinkImageViewImpl;

import app.binding.BindingRoot;
import app.binding.ViewLookup;
import app.di.ResourceIds;
import app.di.ResourceIds2;

/**
 * Holds the coordinator screen's views, found once by bind. Each field is non-null after
 * construction. rootView and coordinator are the same CoordinatorLayout.
 */
public final class ScreenCoordinatorBinding implements BindingRoot {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final BlinkImageViewImpl image;

  @NonNull
  public final Callout editingRestrictedCallout;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final EditText bodyInput;

  @NonNull
  public final FloatingActionButton cameraFab;

  @NonNull
  public final GenericListItemView teamPrivacy;

  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ProgressBar spinner;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final EditText titleInput;

  /**
   * Several parameter names differ from the fields they fill: fab becomes cameraFab, content
   * becomes coordinator, callout becomes editingRestrictedCallout and descriptionInput becomes
   * bodyInput. Likewise blinkImage becomes image and listItem becomes teamPrivacy. The two
   * EditText parameters sit side by side, so swapping them would compile but bind the wrong
   * inputs.
   */
  private ScreenCoordinatorBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull FloatingActionButton fab,
      @NonNull CoordinatorLayout content, @NonNull ConstraintLayout container,
      @NonNull Callout callout, @NonNull EditText titleInput, @NonNull EditText descriptionInput,
      @NonNull BlinkImageViewImpl blinkImage, @NonNull MaterialCardView card,
      @NonNull ProgressBar spinner, @NonNull NestedScrollView scrollView,
      @NonNull GenericListItemView listItem, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appBar;
    this.cameraFab = fab;
    this.coordinator = content;
    this.container = container;
    this.editingRestrictedCallout = callout;
    this.titleInput = titleInput;
    this.bodyInput = descriptionInput;
    this.image = blinkImage;
    this.card = card;
    this.spinner = spinner;
    this.scrollView = scrollView;
    this.teamPrivacy = listItem;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenCoordinatorBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the throw after this block. id keeps that step's id, so the
    // earliest missing view in this order is the one reported.
    missingId: {
      id = ResourceIds.appBar;
      AppBarLayout appBar = (AppBarLayout) ViewLookup.findChild(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ResourceIds.fab;
      FloatingActionButton fab = (FloatingActionButton) ViewLookup.findChild(rootView, id);
      if (fab == null) {
        break missingId;
      }

      // The root is cast between the fab and container lookups, so a root of another type throws
      // ClassCastException only if the app bar and fab were found.
      CoordinatorLayout content = (CoordinatorLayout) rootView;

      id = ResourceIds.formContainer;
      ConstraintLayout container = (ConstraintLayout) ViewLookup.findChild(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ResourceIds.formCallout;
      Callout callout = (Callout) ViewLookup.findChild(rootView, id);
      if (callout == null) {
        break missingId;
      }

      // titleInput and descriptionInput share the EditText type; only their ids tell them apart.
      id = ResourceIds.titleInput;
      EditText titleInput = (EditText) ViewLookup.findChild(rootView, id);
      if (titleInput == null) {
        break missingId;
      }

      id = ResourceIds.descriptionInput;
      EditText descriptionInput = (EditText) ViewLookup.findChild(rootView, id);
      if (descriptionInput == null) {
        break missingId;
      }

      id = ResourceIds.blinkImage;
      BlinkImageViewImpl blinkImage = (BlinkImageViewImpl) ViewLookup.findChild(rootView, id);
      if (blinkImage == null) {
        break missingId;
      }

      id = ResourceIds.imageCard;
      MaterialCardView card = (MaterialCardView) ViewLookup.findChild(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = ResourceIds.formSpinner;
      ProgressBar spinner = (ProgressBar) ViewLookup.findChild(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = ResourceIds.formScrollView;
      NestedScrollView scrollView = (NestedScrollView) ViewLookup.findChild(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ResourceIds.formListItem;
      GenericListItemView listItem = (GenericListItemView) ViewLookup.findChild(rootView, id);
      if (listItem == null) {
        break missingId;
      }

      // Uses the same id constant as CollapsingScreenBinding's toolbar; each binding passes its
      // own root to the lookup.
      id = ResourceIds.toolbar;
      Toolbar toolbar = (Toolbar) ViewLookup.findChild(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // content is passed twice, once as rootView and once as coordinator.
      return new ScreenCoordinatorBinding(content, appBar, fab, content, container, callout,
          titleInput, descriptionInput, blinkImage, card, spinner, scrollView, listItem, toolbar);
    }
    // Reached only through a break; converts the numeric id to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ScreenCoordinatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching depends on attachToParent below.
    View root = inflater.inflate(ResourceIds2.screenCoordinator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
