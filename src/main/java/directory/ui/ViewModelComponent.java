package directory.ui;

/**
 * Plurals of the directory's group lists.
 */
public final class ViewModelComponent {
  public static int membersPlural = R.plurals.group_members;
}
