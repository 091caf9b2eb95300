// Stand-in for androidx.navigation's NavHostController: the NavController a navigation host owns.
package androidx.navigation;

import android.content.Context;

public class NavHostController extends NavController {
  public NavHostController(Context context) {
    super(context);
  }
}
