// Stand-in for androidx.constraintlayout's ConstraintLayout: a FrameLayout whose LayoutParams also carry the constraint fields (they are kept but not solved; children are placed as in a FrameLayout).
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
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
