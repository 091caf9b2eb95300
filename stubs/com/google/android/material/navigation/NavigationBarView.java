// Stand-in for material's NavigationBarView: a row of one button per menu item; selecting one tells the listener.
package com.google.android.material.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

public abstract class NavigationBarView extends FrameLayout {
  public interface OnItemSelectedListener {
    boolean onNavigationItemSelected(MenuItem item);
  }

  private final LinearLayout row;
  private Menu menu;
  private OnItemSelectedListener listener;
  private int selectedItemId;

  public NavigationBarView(Context context) {
    this(context, null);
  }

  public NavigationBarView(Context context, AttributeSet attrs) {
    super(context, attrs);
    row = new LinearLayout(context);
    row.setOrientation(LinearLayout.HORIZONTAL);
    addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    menu = new PopupMenu(context, this).getMenu();
  }

  public Menu getMenu() {
    return menu;
  }

  /**
   * Only this method builds buttons here, so items added through getMenu() get none, unlike
   * Material, which shows every menu item.
   */
  public void inflateMenu(int resId) {
    PopupMenu popup = new PopupMenu(getContext(), this);
    popup.inflate(resId);
    menu = popup.getMenu();
    row.removeAllViews();
    for (int i = 0; i < menu.size(); i++) {
      MenuItem item = menu.getItem(i);
      Button button = new Button(getContext());
      button.setText(item.getTitle());
      button.setOnClickListener(v -> setSelectedItemId(item.getItemId()));
      row.addView(button, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }
  }

  public void setOnItemSelectedListener(OnItemSelectedListener listener) {
    this.listener = listener;
  }

  public int getSelectedItemId() {
    return selectedItemId;
  }

  /** Selects the item when the listener accepts it, as a tap on its button does. */
  public void setSelectedItemId(int itemId) {
    MenuItem item = menu.findItem(itemId);
    if (item == null) {
      return;
    }
    // The selected listener runs even for the item already selected, as in Material when no
    // reselected listener is set; this stub has no reselected listener.
    if (listener == null || listener.onNavigationItemSelected(item)) {
      selectedItemId = itemId;
      for (int i = 0; i < menu.size(); i++) {
        row.getChildAt(i).setSelected(menu.getItem(i).getItemId() == itemId);
      }
    }
  }
}
