package contacts.directory;

/** Holder for the user list's error message string ids. */
public final class StringRes {
  public static int addContactFailed = com.welleno.android.R.string.add_contact_failed;

  public static int loadUsersFailed = com.welleno.android.R.string.load_users_failed;

  public static int directReportsStatus = com.welleno.android.R.string.directReportsStatus;

  public static int learnMore = com.welleno.android.R.string.directReportsLearnMore;
}
