// Stand-in for material's BottomNavigationView: a navigation bar holding the item tint lists and one badge per menu item id.
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.SparseArray;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.navigation.NavigationBarView;

public class BottomNavigationView extends NavigationBarView {
  private ColorStateList itemIconTintList;
  private ColorStateList itemTextColor;
  private final SparseArray<BadgeDrawable> badges = new SparseArray<>();

  public BottomNavigationView(Context context) {
    super(context);
  }

  public BottomNavigationView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ColorStateList getItemIconTintList() {
    return itemIconTintList;
  }

  public void setItemIconTintList(ColorStateList tint) {
    itemIconTintList = tint;
  }

  public ColorStateList getItemTextColor() {
    return itemTextColor;
  }

  public void setItemTextColor(ColorStateList textColor) {
    itemTextColor = textColor;
  }

  /**
   * Any id is accepted, and the badge is only kept, never drawn on an item; material's view
   * rejects ids outside its menu and shows the badge.
   */
  public BadgeDrawable getOrCreateBadge(int menuItemId) {
    BadgeDrawable badge = badges.get(menuItemId);
    if (badge == null) {
      badge = BadgeDrawable.create(getContext());
      badges.put(menuItemId, badge);
    }
    return badge;
  }

  public BadgeDrawable getBadge(int menuItemId) {
    return badges.get(menuItemId);
  }

  public void removeBadge(int menuItemId) {
    badges.remove(menuItemId);
  }
}
