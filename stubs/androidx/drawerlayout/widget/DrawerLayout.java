// Stand-in for androidx.drawerlayout's DrawerLayout: a FrameLayout whose drawer panel shows only while open;
// a touch outside the open panel closes it.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
  private View open;

  public DrawerLayout(Context context) {
    super(context);
  }

  public DrawerLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void openDrawer(View drawer) {
    drawer.setVisibility(VISIBLE);
    open = drawer;
  }

  public void closeDrawer(View drawer) {
    drawer.setVisibility(GONE);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    if (open != null && isDrawerOpen(open) && event.getActionMasked() == MotionEvent.ACTION_DOWN && event.getX() >= open.getRight()) {
      closeDrawer(open);
      return true;
    }
    return super.onInterceptTouchEvent(event);
  }

  public boolean isDrawerOpen(View drawer) {
    return drawer.getVisibility() == VISIBLE;
  }
}
