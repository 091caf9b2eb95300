/*
 * Inflates the conversation settings screen and binds it in two levels. bind finds the included
 * header and seven setting rows among the root's descendants. It then hands the header's view to
 * SettingsHeaderBinding.bind, so the header's own children become typed fields too. inflate always
 * goes through bind, so a screen missing any required view fails with a NullPointerException that
 * names it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welleno.android.core.ui.GenericListItemView;
import com.welleno.android.core.ui.R;

/**
 * Binds conversation_settings: the collapsing header and one row per setting of a conversation.
 * The root CoordinatorLayout is also exposed as coordinator.
 */
public final class SettingsScreenBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * A nested binding built from the view with id settingsHeader; its fields reach into the header
   * layout.
   */
  @NonNull
  public final SettingsHeaderBinding header;

  @NonNull
  public final GenericListItemView members;

  @NonNull
  public final GenericListItemView addMembers;

  @NonNull
  public final GenericListItemView favourite;

  @NonNull
  public final GenericListItemView notificationVolume;

  @NonNull
  public final GenericListItemView restrictMessaging;

  @NonNull
  public final GenericListItemView leaveConversation;

  @NonNull
  public final GenericListItemView deleteConversation;

  private SettingsScreenBinding(@NonNull CoordinatorLayout rootView, @NonNull SettingsHeaderBinding header,
      @NonNull GenericListItemView members, @NonNull GenericListItemView addMembers,
      @NonNull GenericListItemView favourite, @NonNull GenericListItemView notificationVolume,
      @NonNull GenericListItemView restrictMessaging, @NonNull GenericListItemView leaveConversation,
      @NonNull GenericListItemView deleteConversation) {
    this.rootView = rootView;
    this.coordinator = rootView;
    this.header = header;
    this.members = members;
    this.addMembers = addMembers;
    this.favourite = favourite;
    this.notificationVolume = notificationVolume;
    this.restrictMessaging = restrictMessaging;
    this.leaveConversation = leaveConversation;
    this.deleteConversation = deleteConversation;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here, and the root then gets no layout params from it. With
    // attachToParent true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.conversation_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.settingsHeader;
      // Kept as a plain View: its type is checked only later, when SettingsHeaderBinding.bind
      // casts it to AppBarLayout.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      id = R.id.members;
      GenericListItemView members = ViewBindings.findChildViewById(rootView, id);
      if (members == null) {
        break missingId;
      }
      id = R.id.addMembers;
      GenericListItemView addMembers = ViewBindings.findChildViewById(rootView, id);
      if (addMembers == null) {
        break missingId;
      }
      id = R.id.favourite;
      GenericListItemView favourite = ViewBindings.findChildViewById(rootView, id);
      if (favourite == null) {
        break missingId;
      }
      id = R.id.notificationVolume;
      GenericListItemView notificationVolume = ViewBindings.findChildViewById(rootView, id);
      if (notificationVolume == null) {
        break missingId;
      }
      id = R.id.restrictMessaging;
      GenericListItemView restrictMessaging = ViewBindings.findChildViewById(rootView, id);
      if (restrictMessaging == null) {
        break missingId;
      }
      id = R.id.leaveConversation;
      GenericListItemView leaveConversation = ViewBindings.findChildViewById(rootView, id);
      if (leaveConversation == null) {
        break missingId;
      }
      id = R.id.deleteConversation;
      GenericListItemView deleteConversation = ViewBindings.findChildViewById(rootView, id);
      if (deleteConversation == null) {
        break missingId;
      }
      // SettingsHeaderBinding.bind runs only after all seven rows are found, and can throw for a
      // view missing inside the header. So a header child is checked only once every row here is
      // present, and the root must be a CoordinatorLayout for the cast.
      return new SettingsScreenBinding((CoordinatorLayout) rootView, SettingsHeaderBinding.bind(header),
          members, addMembers, favourite, notificationVolume, restrictMessaging, leaveConversation,
          deleteConversation);
    }
    // Reached only through a break, with id left on the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
