// Stand-in for Google's FlexboxLayout: lays its children out in a row, wrapping onto a new line when one is full; children inflated into it get its LayoutParams.
package com.google.android.flexbox;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class FlexboxLayout extends ViewGroup {
  private int flexDirection = FlexDirection.ROW;
  /**
   * Starts at WRAP here, while the library's FlexboxLayout defaults to NOWRAP; WRAP_REVERSE is
   * laid out like WRAP, with new lines still stacked downward.
   */
  private int flexWrap = FlexWrap.WRAP;

  public int getFlexDirection() {
    return flexDirection;
  }

  public void setFlexDirection(int flexDirection) {
    this.flexDirection = flexDirection;
    requestLayout();
  }

  public int getFlexWrap() {
    return flexWrap;
  }

  public void setFlexWrap(int flexWrap) {
    this.flexWrap = flexWrap;
    requestLayout();
  }

  /** A column puts every item on its own line; a row starts a new line only when wrapping and full. */
  private boolean breaksLine(int used, int childWidth, int max) {
    // ROW_REVERSE and COLUMN_REVERSE are placed in forward order here, unlike the library, which
    // reverses items along the main axis.
    if (flexDirection == FlexDirection.COLUMN || flexDirection == FlexDirection.COLUMN_REVERSE) {
      return used > 0;
    }
    return flexWrap != FlexWrap.NOWRAP && used > 0 && used + childWidth > max;
  }
  public FlexboxLayout(Context context) {
    super(context);
  }

  public FlexboxLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public FlexboxLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
        ? Integer.MAX_VALUE
        : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
    int lineWidth = 0;
    int lineHeight = 0;
    int usedWidth = 0;
    int usedHeight = 0;
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (child.getVisibility() == GONE) {
        continue;
      }
      MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
      if (lp instanceof LayoutParams && ((LayoutParams) lp).getFlexBasisPercent() >= 0
          && maxWidth != Integer.MAX_VALUE) {
        // A basis percent fixes the child's outer width to that share of the line.
        int basis = (int) (maxWidth * ((LayoutParams) lp).getFlexBasisPercent())
            - lp.leftMargin - lp.rightMargin;
        child.measure(MeasureSpec.makeMeasureSpec(Math.max(basis, 0), MeasureSpec.EXACTLY),
            getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom()
                + lp.topMargin + lp.bottomMargin, lp.height));
      } else {
        measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
      }
      int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
      int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
      if (breaksLine(lineWidth, childWidth, maxWidth)) {
        usedWidth = Math.max(usedWidth, lineWidth);
        usedHeight += lineHeight;
        lineWidth = 0;
        lineHeight = 0;
      }
      lineWidth += childWidth;
      lineHeight = Math.max(lineHeight, childHeight);
    }
    usedWidth = Math.max(usedWidth, lineWidth) + getPaddingLeft() + getPaddingRight();
    usedHeight += lineHeight + getPaddingTop() + getPaddingBottom();
    setMeasuredDimension(resolveSize(usedWidth, widthMeasureSpec), resolveSize(usedHeight, heightMeasureSpec));
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    int maxRight = right - left - getPaddingRight();
    int x = getPaddingLeft();
    int y = getPaddingTop();
    int lineHeight = 0;
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (child.getVisibility() == GONE) {
        continue;
      }
      MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
      int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
      int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
      if (breaksLine(x - getPaddingLeft(), childWidth, maxRight - getPaddingLeft())) {
        x = getPaddingLeft();
        y += lineHeight;
        lineHeight = 0;
      }
      int childLeft = x + lp.leftMargin;
      int childTop = y + lp.topMargin;
      child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
      x += childWidth;
      lineHeight = Math.max(lineHeight, childHeight);
    }
  }

  @Override
  public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
    return new LayoutParams(getContext(), attrs);
  }

  @Override
  protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
    // Children added without params get plain margins here, not FlexboxLayout.LayoutParams as in
    // the library, so they carry no flex basis.
    return new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
  }

  @Override
  protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
    return new MarginLayoutParams(p);
  }

  @Override
  protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
    return p instanceof MarginLayoutParams;
  }

  /** A child's margins with its flex basis (share of the line width, -1 for none) and grow. */
  public static class LayoutParams extends MarginLayoutParams {
    public static final float FLEX_BASIS_PERCENT_DEFAULT = -1f;
    private float flexBasisPercent = FLEX_BASIS_PERCENT_DEFAULT;
    /**
     * Stored but never read by onMeasure or onLayout, so spare line space is not shared out among
     * children as the library does.
     */
    private float flexGrow;

    public LayoutParams(int width, int height) {
      super(width, height);
    }

    public LayoutParams(Context context, AttributeSet attrs) {
      super(context, attrs);
    }

    public float getFlexBasisPercent() {
      return flexBasisPercent;
    }

    public void setFlexBasisPercent(float flexBasisPercent) {
      this.flexBasisPercent = flexBasisPercent;
    }

    public float getFlexGrow() {
      return flexGrow;
    }

    public void setFlexGrow(float flexGrow) {
      this.flexGrow = flexGrow;
    }
  }
}
