// Stand-in for androidx.appcompat's AppCompatButton: the framework Button.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Plain framework Button; unlike appcompat's, it ignores app:backgroundTint.
 */
public class AppCompatButton extends Button {
  public AppCompatButton(Context context) {
    super(context);
  }

  public AppCompatButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public AppCompatButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
