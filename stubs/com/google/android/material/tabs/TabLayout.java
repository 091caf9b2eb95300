// Stand-in for material's TabLayout: a scrollable row of tabs (icon and text) where one is selected; tapping a tab selects it and the listeners hear of the change.
package com.google.android.material.tabs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import java.util.ArrayList;
import java.util.List;

public class TabLayout extends HorizontalScrollView {
  public interface OnTabSelectedListener {
    void onTabSelected(Tab tab);

    void onTabUnselected(Tab tab);

    void onTabReselected(Tab tab);
  }

  private final LinearLayout strip;
  private final List<Tab> tabs = new ArrayList<>();
  private final List<OnTabSelectedListener> listeners = new ArrayList<>();
  private Tab selectedTab;
  private ColorStateList tabTextColors;
  private int indicatorColor;
  public static final int MODE_SCROLLABLE = 0;
  public static final int MODE_FIXED = 1;
  public static final int MODE_AUTO = 2;
  private int tabMode = MODE_FIXED;

  public int getTabMode() {
    return tabMode;
  }

  public void setTabMode(int mode) {
    // Only stores the mode; tabs here always split the width evenly whatever it is, where material
    // lays them out by mode.
    tabMode = mode;
  }

  /** Scrolls so the tab at position (plus offset toward the next one) is in view. */
  public void setScrollPosition(int position, float positionOffset, boolean updateSelectedTabView) {
    Tab tab = getTabAt(position);
    if (tab != null && tab.view != null) {
      // updateSelectedTabView is ignored and no indicator moves here; material also slides its
      // indicator and can update the selected tab view.
      scrollTo(tab.view.getLeft() + Math.round(positionOffset * tab.view.getWidth()), 0);
    }
  }

  public TabLayout(Context context) {
    this(context, null);
  }

  public TabLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setHorizontalScrollBarEnabled(false);
    setFillViewport(true);
    strip = new LinearLayout(context);
    strip.setOrientation(LinearLayout.HORIZONTAL);
    super.addView(strip, 0, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
  }

  private ViewPager viewPager;
  private ViewPager.OnPageChangeListener pagerPageListener;
  private OnTabSelectedListener pagerTabListener;

  /**
   * Builds one tab per page from the pager's page titles. From then on, selecting a tab turns the
   * pager to that page, and turning the pager selects the tab. Null unlinks the pager.
   */
  public void setupWithViewPager(ViewPager pager) {
    if (viewPager != null) {
      viewPager.removeOnPageChangeListener(pagerPageListener);
      removeOnTabSelectedListener(pagerTabListener);
    }
    viewPager = pager;
    if (pager == null) {
      return;
    }
    pagerPageListener = new ViewPager.OnPageChangeListener() {
      // Page scrolling is ignored, so the tabs neither scroll nor track the sliding page;
      // material's page listener calls setScrollPosition as pages slide.
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        Tab tab = getTabAt(position);
        if (tab != null && tab != selectedTab) {
          selectTab(tab);
        }
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    };
    pager.addOnPageChangeListener(pagerPageListener);
    pagerTabListener = new OnTabSelectedListener() {
      @Override
      public void onTabSelected(Tab tab) {
        PagerAdapter adapter = pager.getAdapter();
        // Tabs added after the pager's own (with no page) leave the pager where it is.
        if (adapter != null && tab.position < adapter.getCount()) {
          pager.setCurrentItem(tab.position);
        }
      }

      @Override
      public void onTabUnselected(Tab tab) {
      }

      @Override
      public void onTabReselected(Tab tab) {
      }
    };
    addOnTabSelectedListener(pagerTabListener);
    // Tabs are built once here and later changes to the pager's adapter don't rebuild them,
    // whereas material watches the adapter and repopulates.
    removeAllTabs();
    PagerAdapter adapter = pager.getAdapter();
    if (adapter != null) {
      for (int i = 0; i < adapter.getCount(); i++) {
        addTab(newTab().setText(adapter.getPageTitle(i)), false);
      }
      Tab current = getTabAt(pager.getCurrentItem());
      if (current != null) {
        selectTab(current);
      }
    }
  }

  public Tab newTab() {
    Tab tab = new Tab();
    tab.parent = this;
    tab.view = new TabView(getContext(), tab);
    return tab;
  }

  public void addTab(Tab tab) {
    addTab(tab, tabs.isEmpty());
  }

  public void addTab(Tab tab, boolean setSelected) {
    addTab(tab, tabs.size(), setSelected);
  }

  public void addTab(Tab tab, int position, boolean setSelected) {
    if (tab.parent != this) {
      throw new IllegalArgumentException("Tab belongs to a different TabLayout.");
    }
    tabs.add(position, tab);
    renumber();
    strip.addView(tab.view, position,
        new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
    if (setSelected) {
      tab.select();
    }
  }

  public void removeTab(Tab tab) {
    removeTabAt(tab.position);
  }

  public void removeTabAt(int position) {
    Tab removed = tabs.remove(position);
    strip.removeView(removed.view);
    renumber();
    if (removed == selectedTab) {
      selectedTab = null;
      if (!tabs.isEmpty()) {
        selectTab(tabs.get(Math.max(0, position - 1)));
      }
    }
  }

  public void removeAllTabs() {
    tabs.clear();
    strip.removeAllViews();
    selectedTab = null;
  }

  private void renumber() {
    for (int i = 0; i < tabs.size(); i++) {
      tabs.get(i).position = i;
    }
  }

  public int getTabCount() {
    return tabs.size();
  }

  public Tab getTabAt(int index) {
    return index < 0 || index >= tabs.size() ? null : tabs.get(index);
  }

  public int getSelectedTabPosition() {
    return selectedTab != null ? selectedTab.position : -1;
  }

  public void selectTab(Tab tab) {
    Tab previous = selectedTab;
    if (previous == tab) {
      if (previous != null) {
        for (OnTabSelectedListener l : new ArrayList<>(listeners)) {
          l.onTabReselected(tab);
        }
      }
      return;
    }
    selectedTab = tab;
    for (Tab t : tabs) {
      t.view.setSelected(t == tab);
    }
    if (previous != null) {
      for (OnTabSelectedListener l : new ArrayList<>(listeners)) {
        l.onTabUnselected(previous);
      }
    }
    if (tab != null) {
      for (OnTabSelectedListener l : new ArrayList<>(listeners)) {
        l.onTabSelected(tab);
      }
    }
  }

  public void addOnTabSelectedListener(OnTabSelectedListener listener) {
    if (!listeners.contains(listener)) {
      listeners.add(listener);
    }
  }

  public void removeOnTabSelectedListener(OnTabSelectedListener listener) {
    listeners.remove(listener);
  }

  public void clearOnTabSelectedListeners() {
    listeners.clear();
  }

  public void setSelectedTabIndicatorColor(int color) {
    // Only stored; no indicator is drawn under the selected tab here, unlike material.
    indicatorColor = color;
  }

  public void setTabTextColors(int normalColor, int selectedColor) {
    setTabTextColors(new ColorStateList(
        new int[][] {new int[] {android.R.attr.state_selected}, new int[0]},
        new int[] {selectedColor, normalColor}));
  }

  public void setTabTextColors(ColorStateList textColor) {
    tabTextColors = textColor;
    for (Tab tab : tabs) {
      tab.view.update();
    }
  }

  public ColorStateList getTabTextColors() {
    return tabTextColors;
  }

  /** One tab: its view shows the icon above the text. */
  public static class Tab {
    public static final int INVALID_POSITION = -1;
    TabLayout parent;
    TabView view;
    int position = -1;
    private CharSequence text;
    private Drawable icon;
    private Object tag;
    private View customView;
    private CharSequence contentDesc;

    public Tab setText(CharSequence text) {
      this.text = text;
      view.update();
      return this;
    }

    public Tab setText(int resId) {
      return setText(parent.getResources().getText(resId));
    }

    public CharSequence getText() {
      return text;
    }

    public Tab setIcon(Drawable icon) {
      this.icon = icon;
      view.update();
      return this;
    }

    public Tab setIcon(int resId) {
      return setIcon(parent.getContext().getDrawable(resId));
    }

    public Drawable getIcon() {
      return icon;
    }

    public Tab setTag(Object tag) {
      this.tag = tag;
      return this;
    }

    public Object getTag() {
      return tag;
    }

    public Tab setCustomView(View view) {
      customView = view;
      this.view.update();
      return this;
    }

    public Tab setCustomView(int layoutResId) {
      return setCustomView(android.view.LayoutInflater.from(view.getContext())
          .inflate(layoutResId, view, false));
    }

    public View getCustomView() {
      return customView;
    }

    public Tab setContentDescription(CharSequence contentDesc) {
      this.contentDesc = contentDesc;
      view.setContentDescription(contentDesc);
      return this;
    }

    public CharSequence getContentDescription() {
      return contentDesc;
    }

    public int getPosition() {
      return position;
    }

    public boolean isSelected() {
      return parent != null && parent.selectedTab == this;
    }

    public void select() {
      if (parent == null) {
        throw new IllegalArgumentException("Tab not attached to a TabLayout");
      }
      parent.selectTab(this);
    }

    public TabView getView() {
      return view;
    }
  }

  /** The view of one tab. */
  public static final class TabView extends LinearLayout {
    private final Tab tab;
    private final ImageView iconView;
    private final TextView textView;

    TabView(Context context, Tab tab) {
      super(context);
      this.tab = tab;
      setOrientation(VERTICAL);
      setGravity(Gravity.CENTER);
      setClickable(true);
      iconView = new ImageView(context);
      textView = new TextView(context);
      addView(iconView);
      addView(textView);
      setOnClickListener(v -> tab.select());
      update();
    }

    public Tab getTab() {
      return tab;
    }

    void update() {
      if (tab.customView != null) {
        if (tab.customView.getParent() != this) {
          removeAllViews();
          if (tab.customView.getParent() instanceof ViewGroup) {
            ((ViewGroup) tab.customView.getParent()).removeView(tab.customView);
          }
          addView(tab.customView);
        }
        return;
      }
      iconView.setImageDrawable(tab.icon);
      iconView.setVisibility(tab.icon != null ? VISIBLE : GONE);
      textView.setText(tab.text);
      textView.setVisibility(tab.text != null ? VISIBLE : GONE);
      if (tab.parent != null && tab.parent.tabTextColors != null) {
        textView.setTextColor(tab.parent.tabTextColors);
      }
    }
  }
}
