package directory.ui;

/**
 * Sizes on the contact profile.
 */
public final class DimenResources {
  public static int avatarSize = R.dimen.contact_avatar_size;
}
