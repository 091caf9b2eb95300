// Stand-in for androidx.core.content's MimeTypeFilter: matches a MIME type against a pattern such as "image/*".
package androidx.core.content;

public final class MimeTypeFilter {
  private MimeTypeFilter() {
  }

  public static boolean matches(String mimeType, String filter) {
    if (mimeType == null) {
      return false;
    }
    String[] type = mimeType.split("/");
    String[] pattern = filter.split("/");
    if (type.length != 2 || pattern.length != 2) {
      return false;
    }
    return matchPart(type[0], pattern[0]) && matchPart(type[1], pattern[1]);
  }

  private static boolean matchPart(String part, String pattern) {
    return pattern.equals("*") || pattern.equals(part);
  }
}
