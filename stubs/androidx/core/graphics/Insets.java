// Stand-in for androidx.core.graphics' Insets: four edge sizes.
package androidx.core.graphics;

public final class Insets {
  public static final Insets NONE = new Insets(0, 0, 0, 0);

  public final int left;
  public final int top;
  public final int right;
  public final int bottom;

  private Insets(int left, int top, int right, int bottom) {
    this.left = left;
    this.top = top;
    this.right = right;
    this.bottom = bottom;
  }

  public static Insets of(int left, int top, int right, int bottom) {
    // Builds a new object even when all four edges are 0, where androidx returns NONE. equals
    // still treats the two as equal.
    return new Insets(left, top, right, bottom);
  }

  public static Insets toCompatInsets(android.graphics.Insets insets) {
    return of(insets.left, insets.top, insets.right, insets.bottom);
  }

  public android.graphics.Insets toPlatformInsets() {
    return android.graphics.Insets.of(left, top, right, bottom);
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof Insets)) {
      return false;
    }
    Insets other = (Insets) o;
    return left == other.left && top == other.top && right == other.right && bottom == other.bottom;
  }

  @Override
  public int hashCode() {
    return ((left * 31 + top) * 31 + right) * 31 + bottom;
  }

  @Override
  public String toString() {
    return "Insets{left=" + left + ", top=" + top + ", right=" + right + ", bottom=" + bottom + "}";
  }
}
