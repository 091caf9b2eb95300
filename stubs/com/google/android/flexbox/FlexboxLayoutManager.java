// Stand-in for Google's FlexboxLayoutManager: a RecyclerView layout manager with a flex direction and wrap mode; its lines run down the list, so the list scrolls vertically for row directions.
package com.google.android.flexbox;

import android.content.Context;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

public class FlexboxLayoutManager extends RecyclerView.LayoutManager {
  private int flexDirection;
  private int flexWrap;

  public FlexboxLayoutManager(Context context) {
    this(context, 0, 1);
  }

  public FlexboxLayoutManager(Context context, int flexDirection) {
    this(context, flexDirection, 1);
  }

  public FlexboxLayoutManager(Context context, int flexDirection, int flexWrap) {
    this.flexDirection = flexDirection;
    this.flexWrap = flexWrap;
  }

  @Override
  public RecyclerView.LayoutParams generateDefaultLayoutParams() {
    return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
  }

  public int getFlexDirection() {
    return flexDirection;
  }

  public int getFlexWrap() {
    return flexWrap;
  }

  public void setFlexWrap(int flexWrap) {
    this.flexWrap = flexWrap;
  }

  /** Row directions (0 and 1) stack their lines downward; column directions stack them sideways. */
  @Override
  public boolean canScrollVertically() {
    return flexDirection <= 1;
  }

  @Override
  public boolean canScrollHorizontally() {
    return flexDirection > 1;
  }
}
