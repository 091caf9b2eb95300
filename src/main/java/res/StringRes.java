package res;

/**
 * Tab titles of the login pager.
 */
public final class StringRes {
  public static int emailTab = R.string.emailTab;
  public static int phoneTab = R.string.phoneTab;
  public static int qrCodeTab = R.string.qrCodeTab;
}
