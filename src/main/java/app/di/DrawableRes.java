package app.di;

/**
 * Tab icons of the login pager.
 */
public final class DrawableRes {
  public static int emailIcon = R.drawable.ic_tab_email;
  public static int phoneIcon = R.drawable.ic_tab_phone;
  public static int qrIcon = R.drawable.ic_tab_qr;
}
