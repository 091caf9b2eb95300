/*
 * Binds the drawer screen layout, whose root is a DrawerLayout. inflate loads the layout and
 * passes it to bind, which finds the toolbar container, the bottom navigation, the content frames,
 * the navigation view and the navigation header by ID. The navigation header is wrapped in a
 * LabelFrameBinding rather than stored as a view. The DrawerLayout root is exposed twice, through
 * getRoot and as drawerContent, and a missing child stops binding with a NullPointerException
 * naming the first ID that was not found.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import app.di.ResourceIds;
import app.di.ResourceIds2;

public final class DrawerScreenBinding implements androidx.viewbinding.ViewBinding {
  private final DrawerLayout root;

  public final RelativeLayout toolbarContainer;

  public final BottomNavigationView bottomNav;

  public final FrameLayout mainContent;

  public final DrawerLayout drawerContent;

  public final FrameLayout fragmentContainer;

  public final FrameLayout fragmentHolder;

  public final NavigationView navigationView;

  /**
   * Binding over the view found under the navHeader ID, built by LabelFrameBinding.bind while bind
   * runs.
   */
  public final LabelFrameBinding navHeader;

  private DrawerScreenBinding(DrawerLayout root, RelativeLayout toolbarContainer,
      BottomNavigationView bottomNav, FrameLayout mainContent, DrawerLayout drawerContent,
      FrameLayout fragmentContainer, FrameLayout fragmentHolder, NavigationView navigationView,
      LabelFrameBinding navHeader) {
    this.root = root;
    this.toolbarContainer = toolbarContainer;
    this.bottomNav = bottomNav;
    this.mainContent = mainContent;
    this.drawerContent = drawerContent;
    this.fragmentContainer = fragmentContainer;
    this.fragmentHolder = fragmentHolder;
    this.navigationView = navigationView;
    this.navHeader = navHeader;
  }

  @Override
  public DrawerLayout getRoot() {
    return root;
  }

  /**
   * Inflates without a parent, so the root gets no parent layout params and is left unattached.
   */
  public static DrawerScreenBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DrawerScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.drawerScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in declaration order and each one leaves the labelled block on null. Only the
   * first missing child is reported, even if several are absent.
   */
  public static DrawerScreenBinding bind(View rootView) {
    int id;
    missingId: {
      id = ResourceIds.toolbarContainer;
      RelativeLayout toolbarContainer = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      id = ResourceIds.bottomNav;
      BottomNavigationView bottomNav = (BottomNavigationView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }
      id = ResourceIds.mainContent;
      FrameLayout mainContent = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }
      // The root view is used directly as the drawer instead of being looked up. This cast throws
      // a ClassCastException if the layout's root is not a DrawerLayout.
      DrawerLayout drawerContent = (DrawerLayout) rootView;

      id = ResourceIds.fragmentContainer;
      FrameLayout fragmentContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }
      id = ResourceIds.fragmentHolder;
      FrameLayout fragmentHolder = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fragmentHolder == null) {
        break missingId;
      }
      id = ResourceIds.navigationView;
      NavigationView navigationView = (NavigationView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }
      id = ResourceIds.navHeader;
      // Looked up as a plain View, since only LabelFrameBinding needs its concrete type.
      View navHeader = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (navHeader == null) {
        break missingId;
      }
      LabelFrameBinding binding_navHeader = LabelFrameBinding.bind(navHeader);

      // drawerContent is the cast root, so it is passed both as root and as the drawerContent
      // field.
      return new DrawerScreenBinding(drawerContent, toolbarContainer, bottomNav, mainContent, drawerContent, fragmentContainer, fragmentHolder, navigationView, binding_navHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
