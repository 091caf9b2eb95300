// Stand-in for androidx.recyclerview's GridLayoutManager: a vertical layout manager that keeps the
// number of spans its rows are cut into; the RecyclerView stand-in stacks the items down the list.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;

public class GridLayoutManager extends LinearLayoutManager {
  private final int spanCount;

  public GridLayoutManager(Context context, int spanCount) {
    super(context);
    this.spanCount = spanCount;
  }

  public GridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    this.spanCount = 1;
  }
}
