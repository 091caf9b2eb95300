// Stand-in for androidx.constraintlayout's ConstraintSet: copies the children's ConstraintLayout.LayoutParams, edits the copies and writes them back with applyTo.
package androidx.constraintlayout.widget;

import android.view.View;
import java.util.HashMap;
import java.util.Map;

public class ConstraintSet {
  public static final int UNSET = ConstraintLayout.LayoutParams.UNSET;
  public static final int PARENT_ID = ConstraintLayout.LayoutParams.PARENT_ID;
  public static final int MATCH_CONSTRAINT = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT;
  public static final int WRAP_CONTENT = ConstraintLayout.LayoutParams.WRAP_CONTENT;
  public static final int LEFT = 1;
  public static final int RIGHT = 2;
  public static final int TOP = 3;
  public static final int BOTTOM = 4;
  public static final int BASELINE = 5;
  public static final int START = 6;
  public static final int END = 7;
  public static final int CHAIN_SPREAD = 0;
  public static final int CHAIN_SPREAD_INSIDE = 1;
  public static final int CHAIN_PACKED = 2;

  private final Map<Integer, ConstraintLayout.LayoutParams> constraints = new HashMap<>();

  public void clone(ConstraintLayout constraintLayout) {
    constraints.clear();
    for (int i = 0; i < constraintLayout.getChildCount(); i++) {
      View child = constraintLayout.getChildAt(i);
      if (child.getId() == View.NO_ID) {
        throw new RuntimeException("All children of ConstraintLayout must have ids to use ConstraintSet");
      }
      ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) child.getLayoutParams();
      constraints.put(child.getId(), copy(lp));
    }
  }

  public void applyTo(ConstraintLayout constraintLayout) {
    for (int i = 0; i < constraintLayout.getChildCount(); i++) {
      View child = constraintLayout.getChildAt(i);
      ConstraintLayout.LayoutParams lp = constraints.get(child.getId());
      if (lp != null) {
        child.setLayoutParams(copy(lp));
      }
    }
  }

  /**
   * Fields not listed here, such as i, l, V, the match-constraint and constrained-size fields,
   * come back at their defaults after clone and applyTo. Visibility and alpha are not recorded
   * either. The library's ConstraintSet keeps every constraint attribute and also restores
   * visibility, alpha and transforms in applyTo.
   */
  private static ConstraintLayout.LayoutParams copy(ConstraintLayout.LayoutParams src) {
    ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(src);
    lp.gravity = src.gravity;
    lp.leftToLeft = src.leftToLeft;
    lp.leftToRight = src.leftToRight;
    lp.rightToLeft = src.rightToLeft;
    lp.rightToRight = src.rightToRight;
    lp.topToTop = src.topToTop;
    lp.topToBottom = src.topToBottom;
    lp.bottomToTop = src.bottomToTop;
    lp.bottomToBottom = src.bottomToBottom;
    lp.baselineToBaseline = src.baselineToBaseline;
    lp.startToEnd = src.startToEnd;
    lp.startToStart = src.startToStart;
    lp.endToStart = src.endToStart;
    lp.endToEnd = src.endToEnd;
    lp.horizontalBias = src.horizontalBias;
    lp.verticalBias = src.verticalBias;
    lp.dimensionRatio = src.dimensionRatio;
    lp.horizontalChainStyle = src.horizontalChainStyle;
    lp.verticalChainStyle = src.verticalChainStyle;
    lp.horizontalWeight = src.horizontalWeight;
    lp.verticalWeight = src.verticalWeight;
    return lp;
  }

  private ConstraintLayout.LayoutParams get(int viewId) {
    ConstraintLayout.LayoutParams lp = constraints.get(viewId);
    if (lp == null) {
      lp = new ConstraintLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
      constraints.put(viewId, lp);
    }
    return lp;
  }

  /** Removes every constraint of the view. */
  public void clear(int viewId) {
    // The library's clear only drops the view from the set, so applyTo then leaves that view
    // untouched. Here a fresh entry is made that keeps only width and height, so applyTo resets
    // the view's constraints, margins and gravity.
    ConstraintLayout.LayoutParams old = constraints.remove(viewId);
    ConstraintLayout.LayoutParams lp = get(viewId);
    if (old != null) {
      lp.width = old.width;
      lp.height = old.height;
    }
  }

  public void setHorizontalBias(int viewId, float bias) {
    get(viewId).horizontalBias = bias;
  }

  public void constrainWidth(int viewId, int width) {
    get(viewId).width = width;
  }

  public void constrainHeight(int viewId, int height) {
    get(viewId).height = height;
  }

  public void setMargin(int viewId, int anchor, int value) {
    ConstraintLayout.LayoutParams lp = get(viewId);
    switch (anchor) {
      case LEFT:
        lp.leftMargin = value;
        break;
      case RIGHT:
        lp.rightMargin = value;
        break;
      case TOP:
        lp.topMargin = value;
        break;
      case BOTTOM:
        lp.bottomMargin = value;
        break;
      case START:
        lp.setMarginStart(value);
        break;
      case END:
        lp.setMarginEnd(value);
        break;
      default:
        throw new IllegalArgumentException("unknown constraint");
    }
  }

  public void connect(int startID, int startSide, int endID, int endSide) {
    connect(startID, startSide, endID, endSide, -1);
  }

  /** Ties one side of a view to a side of another view or the parent; a margin of -1 leaves the margin alone. */
  public void connect(int startID, int startSide, int endID, int endSide, int margin) {
    ConstraintLayout.LayoutParams lp = get(startID);
    // An end side that does not pair with the start side unsets both fields here. The library
    // throws IllegalArgumentException for such a pair.
    switch (startSide) {
      case LEFT:
        lp.leftToLeft = endSide == LEFT ? endID : UNSET;
        lp.leftToRight = endSide == RIGHT ? endID : UNSET;
        break;
      case RIGHT:
        lp.rightToLeft = endSide == LEFT ? endID : UNSET;
        lp.rightToRight = endSide == RIGHT ? endID : UNSET;
        break;
      case TOP:
        lp.topToTop = endSide == TOP ? endID : UNSET;
        lp.topToBottom = endSide == BOTTOM ? endID : UNSET;
        break;
      case BOTTOM:
        lp.bottomToTop = endSide == TOP ? endID : UNSET;
        lp.bottomToBottom = endSide == BOTTOM ? endID : UNSET;
        break;
      case BASELINE:
        lp.baselineToBaseline = endID;
        break;
      case START:
        lp.startToStart = endSide == START ? endID : UNSET;
        lp.startToEnd = endSide == END ? endID : UNSET;
        break;
      case END:
        lp.endToStart = endSide == START ? endID : UNSET;
        lp.endToEnd = endSide == END ? endID : UNSET;
        break;
      default:
        throw new IllegalArgumentException("unknown constraint");
    }
    if (margin >= 0 && startSide != BASELINE) {
      setMargin(startID, startSide, margin);
    }
  }

  /** Links the views side by side between the left and right anchors, the first one carrying the chain style. */
  public void createHorizontalChain(int leftId, int leftSide, int rightId, int rightSide,
      int[] chainIds, float[] weights, int style) {
    if (chainIds.length < 2) {
      throw new IllegalArgumentException("must have 2 or more widgets in a chain");
    }
    if (weights != null && weights.length != chainIds.length) {
      throw new IllegalArgumentException("must have 2 or more widgets in a chain");
    }
    get(chainIds[0]).horizontalChainStyle = style;
    if (weights != null) {
      get(chainIds[0]).horizontalWeight = weights[0];
    }
    connect(chainIds[0], LEFT, leftId, leftSide, -1);
    for (int k = 1; k < chainIds.length; k++) {
      connect(chainIds[k], LEFT, chainIds[k - 1], RIGHT, -1);
      connect(chainIds[k - 1], RIGHT, chainIds[k], LEFT, -1);
      if (weights != null) {
        get(chainIds[k]).horizontalWeight = weights[k];
      }
    }
    connect(chainIds[chainIds.length - 1], RIGHT, rightId, rightSide, -1);
  }
}
