package ids;

import com.welleno.android.R;

/**
 * View ids of the editor's tool panels.
 */
public final class ViewIds {
  public static int list = R.id.list;
}
