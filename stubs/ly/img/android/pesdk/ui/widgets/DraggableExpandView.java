// Stand-in for the editor SDK's DraggableExpandView: a container the user drags open; collapse closes it.
package ly.img.android.pesdk.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class DraggableExpandView extends FrameLayout {
  private boolean expanded;

  public DraggableExpandView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public boolean isExpanded() {
    return expanded;
  }

  public void collapse() {
    expanded = false;
  }
}
