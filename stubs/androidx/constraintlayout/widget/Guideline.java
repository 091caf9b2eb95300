// Stand-in for androidx.constraintlayout's Guideline: an invisible view that constraints are set against.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class Guideline extends View {
  public Guideline(Context context) {
    this(context, null);
  }

  public Guideline(Context context, AttributeSet attrs) {
    super(context, attrs);
    setVisibility(View.GONE);
  }
}
