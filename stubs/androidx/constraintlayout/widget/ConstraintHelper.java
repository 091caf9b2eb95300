// Stand-in for androidx.constraintlayout's ConstraintHelper: an invisible view that keeps the ids it refers to.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * This stub measures as a plain View; the library helper measures itself to zero size.
 */
public abstract class ConstraintHelper extends View {
  private int[] referencedIds = new int[0];

  public ConstraintHelper(Context context) {
    super(context);
  }

  public ConstraintHelper(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ConstraintHelper(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public int[] getReferencedIds() {
    return referencedIds.clone();
  }

  public void setReferencedIds(int[] ids) {
    referencedIds = ids.clone();
  }
}
