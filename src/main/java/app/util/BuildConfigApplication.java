package app.util;

/**
 * The app's Application, carrying what its build configures: the name, version and the features
 * the build turns on.
 */
public interface BuildConfigApplication {
  String getAppName();

  String getVersionName();

  default String versionName() {
    return getVersionName();
  }

  boolean isKioskAllowed();

  boolean isProductionBuild();

  boolean usesCarousel();

  boolean usesDomainLogin();
}
