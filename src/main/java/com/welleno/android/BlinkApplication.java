/*
 * Starts process-wide services when the Application is created: Joda-Time first, then two activity
 * trackers and a theme callback that see every activity. The kiosk tracker is a field, so the
 * instance that onCreate attaches is the same one that refresh() later resets. The other overrides
 * answer fixed build questions, except the name and version, which come from the package manager.
 */
package com.welleno.android;

import android.content.pm.PackageManager;

import app.branding.BrandingColorizer;
import app.di.ActivityTracker;
import app.di.DeferredLoginPresenter;
import app.di.KioskTimeoutTracker;
import app.intercom.AccountPreferences;
import app.ui.base.ActivityThemeCallbacks;
import app.util.BuildConfigApplication;
import app.util.Refreshable;

import cache.CacheManager;

import com.welleno.android.core.data.DataManager;
import com.welleno.android.core.data.EventBus;

/**
 * The app's Application. Its base injects the fields below from the application component; on
 * creation it hands the data manager and event bus to the activity lifecycle trackers and
 * registers them.
 */
public class BlinkApplication extends DeferredLoginPresenter
    implements BuildConfigApplication, Refreshable {
  public DataManager c;
  public BrandingColorizer d;
  public AccountPreferences e;
  public EventBus f;
  public Object g;
  public CacheManager h;

  private final KioskTimeoutTracker kioskTimeoutTracker = new KioskTimeoutTracker();

  @Override
  public void onCreate() {
    super.onCreate();
    // Joda-Time needs its zone data loaded before any zone lookup, so this runs ahead of the
    // trackers.
    net.danlew.android.joda.JodaTimeAndroid.init(this);
    ActivityTracker activityTracker = new ActivityTracker();
    // c and f are read only after super.onCreate() has returned.
    activityTracker.setDataManager(c);
    kioskTimeoutTracker.attach(c, f);
    // After this call the activity tracker is reached only through the registration.
    registerActivityLifecycleCallbacks(activityTracker);
    registerActivityLifecycleCallbacks(kioskTimeoutTracker);
    registerActivityLifecycleCallbacks(new ActivityThemeCallbacks());
  }

  /** Called on every user interaction: the kiosk timeout starts again. */
  @Override
  public void refresh() {
    kioskTimeoutTracker.resetLastInteraction();
  }

  @Override
  public String getAppName() {
    return getApplicationInfo().loadLabel(getPackageManager()).toString();
  }

  @Override
  public String getVersionName() {
    try {
      return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      // A missing package entry gives an empty version name rather than an exception.
      return "";
    }
  }

  @Override
  public boolean isKioskAllowed() {
    return false;
  }

  @Override
  public boolean isProductionBuild() {
    return true;
  }

  @Override
  public boolean usesCarousel() {
    return true;
  }

  @Override
  public boolean usesDomainLogin() {
    return false;
  }
}
