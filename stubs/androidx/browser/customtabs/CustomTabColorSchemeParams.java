// Stand-in for androidx.browser's CustomTabColorSchemeParams: the colours a Custom Tab uses.
package androidx.browser.customtabs;

import android.os.Bundle;

public final class CustomTabColorSchemeParams {
  public final Integer toolbarColor;
  public final Integer secondaryToolbarColor;
  public final Integer navigationBarColor;

  CustomTabColorSchemeParams(Integer toolbarColor, Integer secondaryToolbarColor,
      Integer navigationBarColor) {
    this.toolbarColor = toolbarColor;
    this.secondaryToolbarColor = secondaryToolbarColor;
    this.navigationBarColor = navigationBarColor;
  }

  Bundle toBundle() {
    Bundle bundle = new Bundle();
    if (toolbarColor != null) {
      bundle.putInt(CustomTabsIntent.EXTRA_TOOLBAR_COLOR, toolbarColor);
    }
    if (secondaryToolbarColor != null) {
      bundle.putInt(CustomTabsIntent.EXTRA_SECONDARY_TOOLBAR_COLOR, secondaryToolbarColor);
    }
    if (navigationBarColor != null) {
      bundle.putInt(CustomTabsIntent.EXTRA_NAVIGATION_BAR_COLOR, navigationBarColor);
    }
    return bundle;
  }

  public static final class Builder {
    private Integer toolbarColor;
    private Integer secondaryToolbarColor;
    private Integer navigationBarColor;

    public Builder setToolbarColor(int color) {
      toolbarColor = color | 0xff000000;
      return this;
    }

    public Builder setSecondaryToolbarColor(int color) {
      secondaryToolbarColor = color;
      return this;
    }

    public Builder setNavigationBarColor(int color) {
      navigationBarColor = color | 0xff000000;
      return this;
    }

    public CustomTabColorSchemeParams build() {
      return new CustomTabColorSchemeParams(toolbarColor, secondaryToolbarColor, navigationBarColor);
    }
  }
}
