// Stand-in for androidx.viewbinding's ViewBinding: a generated binding class with its root view. It is also the obfuscated androidx.viewbinding.ViewBinding that other callers name, so both kinds of binding work where either is expected.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding extends androidx.viewbinding.ViewBinding {
  @Override
  View getRoot();
}
