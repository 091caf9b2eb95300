// Stand-in for androidx.appcompat's AlertDialog under its obfuscated name: the framework AlertDialog that AlertDialog (the real name, with its Builder) extends.
package androidx.appcompat.app;

import android.content.Context;

public class c_2 extends android.app.AlertDialog {
  protected c_2(Context context) {
    super(context);
  }

  protected c_2(Context context, int themeResId) {
    super(context, themeResId);
  }
}
