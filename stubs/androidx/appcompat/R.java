// Stand-in for appcompat's R.id: the ids of a SearchView's own text field and magnifier icon, which the stand-in SearchView takes from the framework's.
package androidx.appcompat;

import android.content.res.Resources;

public final class R {
  private R() {
  }

  public static final class id {
    public static final int search_src_text = Resources.getSystem().getIdentifier("search_src_text", "id", "android");
    public static final int search_mag_icon = Resources.getSystem().getIdentifier("search_mag_icon", "id", "android");

    private id() {
    }
  }
}
