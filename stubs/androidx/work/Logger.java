// Stand-in for androidx.work's Logger: only the tag helper, which prefixes a tag and keeps it within a log tag's length.
package androidx.work;

public abstract class Logger {
  private static final String TAG_PREFIX = "WM-";
  private static final int MAX_TAG_LENGTH = 23;

  public static String tagWithPrefix(String tag) {
    int room = MAX_TAG_LENGTH - TAG_PREFIX.length();
    return TAG_PREFIX + (tag.length() >= room ? tag.substring(0, room) : tag);
  }
}
