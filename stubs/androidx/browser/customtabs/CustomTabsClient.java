// Stand-in for androidx.browser's CustomTabsClient: finds an installed browser that offers the Custom Tabs service.
package androidx.browser.customtabs;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import java.util.ArrayList;
import java.util.List;

public class CustomTabsClient {
  static final String ACTION_CUSTOM_TABS_CONNECTION =
      "android.support.customtabs.action.CustomTabsService";

  private CustomTabsClient() {
  }

  public static String getPackageName(Context context, List<String> packages) {
    return getPackageName(context, packages, false);
  }

  /** The default browser comes first, then the given packages; the first one with the service wins. */
  public static String getPackageName(Context context, List<String> packages,
      boolean ignoreDefault) {
    PackageManager pm = context.getPackageManager();
    List<String> candidates = new ArrayList<>();
    if (packages != null) {
      candidates.addAll(packages);
    }
    if (!ignoreDefault) {
      ResolveInfo defaultViewHandler =
          pm.resolveActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://")), 0);
      if (defaultViewHandler != null && defaultViewHandler.activityInfo != null) {
        candidates.add(0, defaultViewHandler.activityInfo.packageName);
      }
    }
    for (String packageName : candidates) {
      Intent serviceIntent = new Intent(ACTION_CUSTOM_TABS_CONNECTION).setPackage(packageName);
      if (pm.resolveService(serviceIntent, 0) != null) {
        return packageName;
      }
    }
    return null;
  }
}
