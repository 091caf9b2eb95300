// Stand-in for androidx.appcompat's PopupMenu: the framework PopupMenu.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.View;

/**
 * Extends the framework PopupMenu here; androidx's PopupMenu has no such superclass.
 */
public class PopupMenu extends android.widget.PopupMenu {
  public PopupMenu(Context context, View anchor) {
    super(context, anchor);
  }

  public PopupMenu(Context context, View anchor, int gravity) {
    super(context, anchor, gravity);
  }

  public PopupMenu(Context context, View anchor, int gravity, int popupStyleAttr, int popupStyleRes) {
    super(context, anchor, gravity, popupStyleAttr, popupStyleRes);
  }
}
