/*
 * Binds the pager_card layout to typed fields: a content container holding a ViewPager2 and a
 * divider, a framed TabLayout and a button. There are two inflate entry points, and the
 * one-argument form forwards to the three-argument form with no parent. That form inflates
 * unattached, optionally adds the view to parent, and calls bind. bind checks six ids in fixed
 * order and throws with the first absent one's resource name. Otherwise it casts the root to
 * FrameLayout and builds the binding.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.welleno.android.core.ui.Button;

import app.R;

/**
 * Views of pager_card: a pager over a divider, the tab indicator on its background and a button.
 */
public final class PagerCardBinding implements ViewBinding {
  /**
   * The FrameLayout root returned by getRoot and searched by bind.
   */
  private final FrameLayout root;

  public final LinearLayout contentContainer;

  public final ViewPager2 pager;

  /**
   * Typed as a plain View, so any view class carrying this id is accepted.
   */
  public final View divider;

  /**
   * Parent frame of tabs. Both are looked up separately, and each must be present.
   */
  public final FrameLayout tabsBackground;

  public final TabLayout tabs;

  public final Button getStartedButton;

  private PagerCardBinding(FrameLayout root, LinearLayout contentContainer, ViewPager2 pager,
      View divider, FrameLayout tabsBackground, TabLayout tabs, Button getStartedButton) {
    this.root = root;
    this.contentContainer = contentContainer;
    this.pager = pager;
    this.divider = divider;
    this.tabsBackground = tabsBackground;
    this.tabs = tabs;
    this.getStartedButton = getStartedButton;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static PagerCardBinding inflate(LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a parent, and false means
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  public static PagerCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.pager_card, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  public static PagerCardBinding bind(View rootView) {
    int id;
    // Order is contentContainer, pager, divider, tabsBackground, tabs, getStartedButton. With
    // pager and tabs both absent, pager is named.
    missingId: {
      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }
      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      id = R.id.tabsBackground;
      FrameLayout tabsBackground = ViewBindings.findChildViewById(rootView, id);
      if (tabsBackground == null) {
        break missingId;
      }
      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }
      id = R.id.getStartedButton;
      Button getStartedButton = ViewBindings.findChildViewById(rootView, id);
      if (getStartedButton == null) {
        break missingId;
      }
      // The cast is last, so a root that is not a FrameLayout fails only after all six children
      // were found.
      return new PagerCardBinding((FrameLayout) rootView, contentContainer, pager, divider,
          tabsBackground, tabs, getStartedButton);
    }
    // id is the value set just before the lookup that returned null. getResourceName turns it into
    // a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
