// Stand-in for androidx.appcompat's AppCompatRadioButton: the framework RadioButton.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * Plain framework RadioButton; unlike appcompat's, it ignores app:buttonTint.
 */
public class AppCompatRadioButton extends RadioButton {
  public AppCompatRadioButton(Context context) {
    super(context);
  }

  public AppCompatRadioButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public AppCompatRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
