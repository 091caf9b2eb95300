// Stand-in for Room's StringUtil under the obfuscated name the generated DAO code calls: builds the "?,?,?" list of an IN (...) query.
package t4;

public class StringUtil {
  public static StringBuilder newStringBuilder() {
    return new StringBuilder();
  }

  public static void appendPlaceholders(StringBuilder builder, int count) {
    for (int i = 0; i < count; i++) {
      builder.append("?");
      if (i < count - 1) {
        builder.append(",");
      }
    }
  }
}
