// Stand-in for the editor SDK's HorizontalListView: a horizontal RecyclerView.
package ly.img.android.pesdk.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import androidx.recyclerview.widget.RecyclerView;

public class HorizontalListView extends RecyclerView {
  public HorizontalListView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
