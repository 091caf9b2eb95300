package res;

/**
 * Dimension resources of the directory's rows.
 */
public final class DirectoryDimens {
  public static final int ITEM_IMAGE_SIZE = contacts.directory.R.dimen.contact_avatar;
}
