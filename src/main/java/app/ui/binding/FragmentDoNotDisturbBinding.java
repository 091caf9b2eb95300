/*
 * Gives typed access to the views of the fragment_do_not_disturb layout. inflate builds the view
 * tree and passes its root to bind, which looks up eight required children by id. bind then hands
 * them, together with the root, to the private constructor. The object is created only after every
 * child has been found, so each public field holds a non-null view from then on. A missing child
 * ends bind with a NullPointerException naming that id, and a root that is not a LinearLayout ends
 * it with a ClassCastException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.welleno.android.core.ui.Chip;
import com.welleno.android.core.ui.GenericListItemView;

import core.R;

/** Binds fragment_do_not_disturb: the switch, the start and end chips and the time-zone row. */
public final class FragmentDoNotDisturbBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SwitchMaterial toggle;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final Chip firstChip;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final Chip secondChip;

  @NonNull
  public final GenericListItemView listItem;

  private FragmentDoNotDisturbBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull Toolbar toolbar, @NonNull SwitchMaterial toggle, @NonNull TextView firstLabel,
      @NonNull Chip firstChip, @NonNull TextView secondLabel, @NonNull Chip secondChip,
      @NonNull GenericListItemView listItem) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.toolbar = toolbar;
    this.toggle = toggle;
    this.firstLabel = firstLabel;
    this.firstChip = firstChip;
    this.secondLabel = secondLabel;
    this.secondChip = secondChip;
    this.listItem = listItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDoNotDisturbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attachToRoot is false, so the inflater can build layout params from
    // the parent without adding the view. The next line adds it only when asked, and then parent
    // must not be null or addView throws.
    View root = inflater.inflate(R.layout.fragment_do_not_disturb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDoNotDisturbBinding bind(@NonNull View rootView) {
    // The first required child that is missing is named in the exception.
    int id;
    // id is reassigned before each lookup, so when a break leaves this block it still holds the id
    // that failed, and that is the id the throw below resolves. The fixed order matters: with both
    // toolbar and firstChip absent, the message names toolbar.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.toggle;
      SwitchMaterial toggle = (SwitchMaterial) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }
      id = R.id.firstLabel;
      TextView firstLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }
      id = R.id.firstChip;
      Chip firstChip = (Chip) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (firstChip == null) {
        break missingId;
      }
      id = R.id.secondLabel;
      TextView secondLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }
      id = R.id.secondChip;
      Chip secondChip = (Chip) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondChip == null) {
        break missingId;
      }
      id = R.id.listItem;
      GenericListItemView listItem = (GenericListItemView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (listItem == null) {
        break missingId;
      }
      // Reached only when all eight lookups returned a view. The cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new FragmentDoNotDisturbBinding((LinearLayout) rootView, appbar, toolbar, toggle,
          firstLabel, firstChip, secondLabel, secondChip, listItem);
    }
    // Turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
