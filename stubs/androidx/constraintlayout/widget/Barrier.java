// Stand-in for androidx.constraintlayout's Barrier: a helper that records which side of its referenced views it follows.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The type is only stored in this stub; the library also uses it to place views constrained to the
 * barrier.
 */
public class Barrier extends ConstraintHelper {
  public static final int LEFT = 0;
  public static final int RIGHT = 1;
  public static final int TOP = 2;
  public static final int BOTTOM = 3;
  public static final int START = 5;
  public static final int END = 6;

  private int type = LEFT;

  public Barrier(Context context) {
    this(context, null);
  }

  public Barrier(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public Barrier(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setVisibility(View.GONE);
  }

  public int getType() {
    return type;
  }

  public void setType(int type) {
    this.type = type;
  }
}
