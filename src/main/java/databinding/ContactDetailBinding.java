/*
 * Holds typed references to the contact detail layout's views: the collapsing app bar with the
 * contact's images, name and callouts, and the contact information, settings and activity sections
 * with their action rows. bind wraps a root in the constructor, which looks every view up once, in
 * field order, through find. inflate creates the layout and then binds it. A binding exists only
 * when each listed id is present and each view has its field's type, and its fields never change
 * after that.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welleno.android.R;

/**
 * Binds the contact_detail layout: the profile's collapsing header and its rows.
 */
public final class ContactDetailBinding implements ViewBinding {
  /**
   * The layout's root; getRoot returns it, and every other field was found beneath it.
   */
  @NonNull
  public final CoordinatorLayout coordinatorRoot;

  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBarLayout;

  @NonNull
  public final androidx.appcompat.widget.Toolbar detailToolbar;

  @NonNull
  public final android.widget.TextView appBarTitle;

  @NonNull
  public final android.widget.LinearLayout collapsingTitleContainer;

  @NonNull
  public final com.welleno.android.core.ui.image.AvatarView profileImage;

  @NonNull
  public final com.welleno.android.core.ui.image.BlinkImageViewImpl headerImage;

  @NonNull
  public final android.view.View headerOverlay;

  @NonNull
  public final android.widget.TextView displayName;

  @NonNull
  public final android.widget.TextView detailsLine;

  @NonNull
  public final com.welleno.android.core.ui.Callout appBarCallout;

  @NonNull
  public final com.welleno.android.core.ui.Callout yourProfileCallout;

  @NonNull
  public final com.welleno.android.core.ui.Badge unactivatedBadge;

  @NonNull
  public final android.widget.LinearLayout contactInformationContainer;

  @NonNull
  public final android.widget.TextView activationDate;

  @NonNull
  public final android.view.View qrCodeButton;

  @NonNull
  public final android.view.View shareProfileButton;

  @NonNull
  public final android.widget.TextView shareInviteText;

  @NonNull
  public final android.widget.TextView about;

  @NonNull
  public final android.view.View aboutDivider;

  @NonNull
  public final android.widget.TextView location;

  @NonNull
  public final android.widget.LinearLayout contactSettings;

  @NonNull
  public final android.view.View chatButton;

  @NonNull
  public final com.welleno.android.core.ui.GenericListItemView workPhone;

  @NonNull
  public final com.welleno.android.core.ui.GenericListItemView mobilePhone;

  @NonNull
  public final com.welleno.android.core.ui.GenericListItemView workEmail;

  @NonNull
  public final com.welleno.android.core.ui.GenericListItemView skypeUsername;

  @NonNull
  public final com.welleno.android.core.ui.GenericListItemView lineManager;

  @NonNull
  public final com.welleno.android.core.ui.GenericListItemView addToFavourites;

  @NonNull
  public final android.view.View directReportsButton;

  @NonNull
  public final android.widget.LinearLayout activity;

  @NonNull
  public final com.welleno.android.core.ui.GenericListItemView mediaAndDocs;

  @NonNull
  public final com.welleno.android.core.ui.GenericListItemView filteredFeed;

  @NonNull
  public final com.welleno.android.core.ui.GenericListItemView storiesArchive;

  @NonNull
  public final android.view.View removeFromContacts;

  @NonNull
  public final android.view.View reportContact;

  /**
   * Runs the lookups one at a time, so the first missing id stops construction with an exception
   * that names it. A view that is present but of another class fails with a ClassCastException at
   * its assignment, because find's result is only cast there.
   */
  private ContactDetailBinding(@NonNull CoordinatorLayout rootView) {
    coordinatorRoot = rootView;
    appBarLayout = find(rootView, R.id.appBarLayout);
    detailToolbar = find(rootView, R.id.detailToolbar);
    appBarTitle = find(rootView, R.id.appBarTitle);
    collapsingTitleContainer = find(rootView, R.id.collapsingTitleContainer);
    profileImage = find(rootView, R.id.profileImage);
    headerImage = find(rootView, R.id.headerImage);
    headerOverlay = find(rootView, R.id.headerOverlay);
    displayName = find(rootView, R.id.displayName);
    detailsLine = find(rootView, R.id.detailsLine);
    appBarCallout = find(rootView, R.id.appBarCallout);
    yourProfileCallout = find(rootView, R.id.yourProfileCallout);
    unactivatedBadge = find(rootView, R.id.unactivatedBadge);
    contactInformationContainer = find(rootView, R.id.contactInformationContainer);
    activationDate = find(rootView, R.id.activationDate);
    qrCodeButton = find(rootView, R.id.qrCodeButton);
    shareProfileButton = find(rootView, R.id.shareProfileButton);
    shareInviteText = find(rootView, R.id.shareInviteText);
    about = find(rootView, R.id.about);
    aboutDivider = find(rootView, R.id.aboutDivider);
    location = find(rootView, R.id.location);
    contactSettings = find(rootView, R.id.contactSettings);
    chatButton = find(rootView, R.id.chatButton);
    workPhone = find(rootView, R.id.workPhone);
    mobilePhone = find(rootView, R.id.mobilePhone);
    workEmail = find(rootView, R.id.workEmail);
    skypeUsername = find(rootView, R.id.skypeUsername);
    lineManager = find(rootView, R.id.lineManager);
    addToFavourites = find(rootView, R.id.addToFavourites);
    directReportsButton = find(rootView, R.id.directReportsButton);
    activity = find(rootView, R.id.activity);
    mediaAndDocs = find(rootView, R.id.mediaAndDocs);
    filteredFeed = find(rootView, R.id.filteredFeed);
    storiesArchive = find(rootView, R.id.storiesArchive);
    removeFromContacts = find(rootView, R.id.removeFromContacts);
    reportContact = find(rootView, R.id.reportContact);
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return coordinatorRoot;
  }

  /**
   * Shared by all 35 lookups. T is taken from the field being assigned, so the view's class is not
   * checked until that assignment.
   */
  private static <T extends View> T find(View rootView, int id) {
    // Searches the root's descendants, not the root itself.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // The resource name is looked up only on this failure path, so the message shows the id's
      // name rather than its number.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }

  @NonNull
  public static ContactDetailBinding bind(@NonNull View rootView) {
    // This cast requires a CoordinatorLayout root; any other root throws here, before any lookup.
    return new ContactDetailBinding((CoordinatorLayout) rootView);
  }

  @NonNull
  public static ContactDetailBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, so bind always receives the layout's own root. With attachToParent
    // true, the root is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.contact_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws after the root was attached, the root stays in parent.
    return bind(root);
  }
}
