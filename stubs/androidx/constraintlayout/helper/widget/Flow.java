// Stand-in for androidx.constraintlayout's Flow: a helper holding the ids of the views it would lay out in a row.
package androidx.constraintlayout.helper.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintHelper;

public class Flow extends ConstraintHelper {
  public Flow(Context context) {
    this(context, null);
  }

  public Flow(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public Flow(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setVisibility(View.GONE);
  }
}
