/*
 * Binds tab_bar: inflate creates the row and bind requires the TabView with id team_filter, then
 * the TabLayout with id tab_layout, wrapping both with the LinearLayout root.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.welleno.android.core.ui.R;
import com.welleno.android.core.ui.tab.TabView;

/**
 * Binding for tab_bar: the team filter tab followed by the tab strip, in one horizontal row.
 */
public final class TabBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabView teamFilter;

  @NonNull
  public final TabLayout tabLayout;

  private TabBarBinding(@NonNull LinearLayout rootView, @NonNull TabView teamFilter,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.teamFilter = teamFilter;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation, so parent only shapes layout params; addView runs only
    // on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.tab_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabBarBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the lookup that returned null: with teamFilter present and tabLayout
    // null, id is R.id.tab_layout and the message names that resource.
    missingId: {
      id = R.id.team_filter;
      TabView teamFilter = ViewBindings.findChildViewById(rootView, id);
      if (teamFilter == null) {
        break missingId;
      }
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      // The root is cast only after both lookups succeed, so a root that is not a LinearLayout
      // throws ClassCastException here.
      return new TabBarBinding((LinearLayout) rootView, teamFilter, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
