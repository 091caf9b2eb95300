// Stand-in for appcompat's R.id under its obfuscated name: the ids of a SearchView's own text field (D) and magnifier icon (y), which the stand-in SearchView takes from the framework's.
package h;

import android.content.res.Resources;

public final class f_2 {
  public static final int D = Resources.getSystem().getIdentifier("search_src_text", "id", "android");
  public static final int y = Resources.getSystem().getIdentifier("search_mag_icon", "id", "android");

  private f_2() {
  }
}
