// Stand-in for androidx.drawerlayout's DrawerLayout: a FrameLayout whose drawer panel shows only while open;
// a touch outside the open panel, or a back press while it is open, closes it.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcherOwner;

public class DrawerLayout extends FrameLayout {
  private View open;
  private final OnBackPressedCallback back = new OnBackPressedCallback(true) {
    @Override
    public void handleOnBackPressed() {
      closeDrawer(open);
    }
  };

  public DrawerLayout(Context context) {
    super(context);
  }

  public DrawerLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void openDrawer(View drawer) {
    drawer.setVisibility(VISIBLE);
    open = drawer;
    // The open drawer takes the next back press, before the screen's own handlers.
    back.remove();
    for (Context c = getContext(); c instanceof ContextWrapper; c = ((ContextWrapper) c).getBaseContext()) {
      if (c instanceof OnBackPressedDispatcherOwner) {
        ((OnBackPressedDispatcherOwner) c).getOnBackPressedDispatcher().addCallback(back);
        break;
      }
    }
  }

  public void closeDrawer(View drawer) {
    drawer.setVisibility(GONE);
    back.remove();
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
