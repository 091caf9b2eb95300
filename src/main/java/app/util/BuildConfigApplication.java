package app.util;

import android.app.Application;
import android.content.pm.PackageManager;

/**
 * The app's Application, carrying what its build configures: the name, version and the features
 * the build turns on.
 */
public abstract class BuildConfigApplication extends Application {
  public String getAppName() {
    return getApplicationInfo().loadLabel(getPackageManager()).toString();
  }

  public String getVersionName() {
    try {
      return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      return "";
    }
  }

  public String versionName() {
    return getVersionName();
  }

  public abstract boolean isKioskAllowed();

  public abstract boolean isProductionBuild();

  public abstract boolean usesCarousel();

  public abstract boolean usesDomainLogin();
}
