// Stand-in for androidx.core.view's OnApplyWindowInsetsListener.
package androidx.core.view;

import android.view.View;

public interface OnApplyWindowInsetsListener {
  G0_2 onApplyWindowInsets(View view, G0_2 insets);
}
