// Stand-in for androidx.browser's CustomTabsIntent: a VIEW intent carrying the Custom Tabs extras.
package androidx.browser.customtabs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public final class CustomTabsIntent {
  public static final String EXTRA_SESSION = "android.support.customtabs.extra.SESSION";
  public static final String EXTRA_TOOLBAR_COLOR = "android.support.customtabs.extra.TOOLBAR_COLOR";
  public static final String EXTRA_SECONDARY_TOOLBAR_COLOR =
      "android.support.customtabs.extra.SECONDARY_TOOLBAR_COLOR";
  public static final String EXTRA_NAVIGATION_BAR_COLOR =
      "androidx.browser.customtabs.extra.NAVIGATION_BAR_COLOR";
  public static final String EXTRA_TITLE_VISIBILITY_STATE =
      "android.support.customtabs.extra.TITLE_VISIBILITY";
  public static final int NO_TITLE = 0;
  public static final int SHOW_PAGE_TITLE = 1;

  public final Intent intent;
  public final Bundle startAnimationBundle;

  CustomTabsIntent(Intent intent, Bundle startAnimationBundle) {
    this.intent = intent;
    this.startAnimationBundle = startAnimationBundle;
  }

  public void launchUrl(Context context, Uri url) {
    intent.setData(url);
    context.startActivity(intent, startAnimationBundle);
  }

  public static final class Builder {
    private final Intent intent = new Intent(Intent.ACTION_VIEW);
    private CustomTabColorSchemeParams defaultColorSchemeParams;

    public Builder() {
      Bundle extras = new Bundle();
      extras.putBinder(EXTRA_SESSION, null);
      intent.putExtras(extras);
    }

    public Builder setShowTitle(boolean showTitle) {
      intent.putExtra(EXTRA_TITLE_VISIBILITY_STATE, showTitle ? SHOW_PAGE_TITLE : NO_TITLE);
      return this;
    }

    public Builder setDefaultColorSchemeParams(CustomTabColorSchemeParams params) {
      defaultColorSchemeParams = params;
      return this;
    }

    /**
     * Adds only the colour extras; androidx's build also puts more, such as the instant-apps and
     * share-state extras.
     */
    public CustomTabsIntent build() {
      if (defaultColorSchemeParams != null) {
        intent.putExtras(defaultColorSchemeParams.toBundle());
      }
      return new CustomTabsIntent(intent, null);
    }
  }
}
