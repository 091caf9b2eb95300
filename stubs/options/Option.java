// Stand-in for the markdown library's typed render option under the name the image options import: a named key for a value of type T.
package options;

public final class Option<T> {
  private final String key;

  private Option(String key) {
    this.key = key;
  }

  public static <T> Option<T> of(String key) {
    return new Option<>(key);
  }

  public String getKey() {
    return key;
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof Option && ((Option<?>) other).key.equals(key);
  }

  @Override
  public int hashCode() {
    return key.hashCode();
  }

  @Override
  public String toString() {
    return "Option{" + key + "}";
  }
}
