// Stand-in for androidx.drawerlayout's DrawerLayout: a FrameLayout whose drawer panel shows only while open.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
  public DrawerLayout(Context context) {
    super(context);
  }

  public DrawerLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void openDrawer(View drawer) {
    drawer.setVisibility(VISIBLE);
  }

  public void closeDrawer(View drawer) {
    drawer.setVisibility(GONE);
  }

  public boolean isDrawerOpen(View drawer) {
    return drawer.getVisibility() == VISIBLE;
  }
}
