// Stand-in for androidx.appcompat's AppCompatDialog: a ComponentDialog.
package androidx.appcompat.app;

import android.content.Context;
import androidx.activity.ComponentDialog;

/**
 * Uses no AppCompatDelegate, unlike appcompat's.
 */
public class AppCompatDialog extends ComponentDialog {
  public AppCompatDialog(Context context) {
    super(context);
  }

  public AppCompatDialog(Context context, int theme) {
    super(context, theme);
  }
}
