// Stand-in for androidx.constraintlayout's ConstraintLayout: a FrameLayout whose LayoutParams also carry the constraint fields (they are kept but not solved; children are placed as in a FrameLayout),
// except the views that a Flow child refers to, which lie in rows from the top start, wrapping at the width.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ConstraintLayout extends FrameLayout {
  public ConstraintLayout(Context context) {
    super(context);
  }

  public ConstraintLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int flows = placeFlows(getMeasuredWidth(), false);
    if (flows > 0 && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
      int height = Math.max(getMeasuredHeight(), flows + getPaddingBottom());
      if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
        height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
      }
      setMeasuredDimension(getMeasuredWidth(), height);
    }
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    placeFlows(right - left, true);
  }

  /**
   * Lays the shown views that each Flow child refers to in rows from the top start, one after the other, a view that
   * would pass the width starting the next row (laid out only when layout); answers the bottom of the lowest row, 0
   * with no such views.
   */
  private int placeFlows(int width, boolean layout) {
    int lowest = 0;
    for (int i = 0; i < getChildCount(); i++) {
      if (!(getChildAt(i) instanceof androidx.constraintlayout.helper.widget.Flow)) continue;
      int x = getPaddingLeft();
      int y = getPaddingTop();
      int rowHeight = 0;
      for (int id : ((ConstraintHelper) getChildAt(i)).getReferencedIds()) {
        View view = null;
        for (int j = 0; j < getChildCount() && view == null; j++) {
          if (getChildAt(j).getId() == id) view = getChildAt(j);
        }
        if (view == null || view.getVisibility() == View.GONE) continue;
        MarginLayoutParams lp = (MarginLayoutParams) view.getLayoutParams();
        int w = lp.leftMargin + view.getMeasuredWidth() + lp.rightMargin;
        int h = lp.topMargin + view.getMeasuredHeight() + lp.bottomMargin;
        if (x > getPaddingLeft() && x + w > width - getPaddingRight()) {
          x = getPaddingLeft();
          y += rowHeight;
          rowHeight = 0;
        }
        if (layout) {
          view.layout(x + lp.leftMargin, y + lp.topMargin, x + lp.leftMargin + view.getMeasuredWidth(),
              y + lp.topMargin + view.getMeasuredHeight());
        }
        x += w;
        rowHeight = Math.max(rowHeight, h);
        lowest = Math.max(lowest, y + rowHeight);
      }
    }
    return lowest;
  }

  @Override
  public LayoutParams generateLayoutParams(AttributeSet attrs) {
    return new LayoutParams(getContext(), attrs);
  }

  @Override
  protected LayoutParams generateDefaultLayoutParams() {
    return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
  }

  @Override
  protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
    if (p instanceof MarginLayoutParams) {
      return new LayoutParams((MarginLayoutParams) p);
    }
    return new LayoutParams(p);
  }

  @Override
  protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
    return p instanceof LayoutParams;
  }

  public static class LayoutParams extends FrameLayout.LayoutParams {
    public static final int PARENT_ID = 0;
    public static final int UNSET = -1;
    public static final int MATCH_CONSTRAINT = 0;

    public int leftToLeft = UNSET;
    public int leftToRight = UNSET;
    public int rightToLeft = UNSET;
    public int rightToRight = UNSET;
    public int topToTop = UNSET;
    public int topToBottom = UNSET;
    public int bottomToTop = UNSET;
    public int bottomToBottom = UNSET;
    public int baselineToBaseline = UNSET;
    public int startToEnd = UNSET;
    public int startToStart = UNSET;
    public int endToStart = UNSET;
    public int endToEnd = UNSET;
    public float horizontalBias = 0.5f;
    public float verticalBias = 0.5f;
    public String dimensionRatio = null;
    public int horizontalChainStyle = 0;
    public int verticalChainStyle = 0;
    public float horizontalWeight = UNSET;
    public float verticalWeight = UNSET;
    public float matchConstraintPercentWidth = 1;
    /** The share of the parent width a match-constraint view takes, under its obfuscated name. */
    public float V = 1;
    public float matchConstraintPercentHeight = 1;
    public int matchConstraintMaxWidth = 0;
    public int matchConstraintMaxHeight = 0;
    /** Top-to-top and bottom-to-bottom under the obfuscated names the app sets (i, l); kept like the others. */
    public int i = UNSET;
    public int l = UNSET;
    public boolean constrainedWidth = false;
    public boolean constrainedHeight = false;

    public LayoutParams(Context c, AttributeSet attrs) {
      super(c, attrs);
    }

    public LayoutParams(int width, int height) {
      super(width, height);
    }

    public LayoutParams(ViewGroup.LayoutParams source) {
      super(source);
    }

    public LayoutParams(MarginLayoutParams source) {
      super(source);
    }
  }
}
