// Stand-in for Compose's TextStyle: the 24 style arguments in TextStyle's order, built and copied with Kotlin's default-argument mask (a set bit leaves that argument at its default, or at the base's value in a copy).
package H1;

import androidx.compose.ui.unit.TextUnitKt;

public final class Q_2 {
  private static final int COUNT = 24;
  /** The TextUnit arguments: fontSize, letterSpacing and lineHeight. */
  private static final int[] TEXT_UNITS = {1, 7, 17};
  /** The packed Long arguments that are colours: color and background. */
  private static final int[] COLORS = {0, 11};
  /** The Int arguments: textAlign, textDirection, lineBreak and hyphens. */
  private static final int[] INTS = {15, 16, 21, 22};

  private final Object[] args;

  private Q_2(Object[] args) {
    this.args = args;
  }

  public Q_2(long color, long fontSize, M1.E_2 fontWeight, Object fontStyle, Object fontSynthesis,
      M1.o_2 fontFamily, String fontFeatureSettings, long letterSpacing, Object baselineShift,
      Object textGeometricTransform, Object localeList, long background, Object textDecoration,
      Object shadow, Object drawStyle, int textAlign, int textDirection, long lineHeight,
      Object textIndent, Object platformStyle, Object lineHeightStyle, int lineBreak, int hyphens,
      Object textMotion, int defaultsMask, Object marker) {
    this(merge(null, defaultsMask, color, fontSize, fontWeight, fontStyle, fontSynthesis,
        fontFamily, fontFeatureSettings, letterSpacing, baselineShift, textGeometricTransform,
        localeList, background, textDecoration, shadow, drawStyle, textAlign, textDirection,
        lineHeight, textIndent, platformStyle, lineHeightStyle, lineBreak, hyphens, textMotion));
  }

  /** TextStyle.copy with the default-argument mask. */
  public static Q_2 c(Q_2 base, long color, long fontSize, M1.E_2 fontWeight, Object fontStyle,
      Object fontSynthesis, M1.o_2 fontFamily, String fontFeatureSettings, long letterSpacing,
      Object baselineShift, Object textGeometricTransform, Object localeList, long background,
      Object textDecoration, Object shadow, Object drawStyle, int textAlign, int textDirection,
      long lineHeight, Object textIndent, Object platformStyle, Object lineHeightStyle,
      int lineBreak, int hyphens, Object textMotion, int defaultsMask, Object marker) {
    return new Q_2(merge(base, defaultsMask, color, fontSize, fontWeight, fontStyle, fontSynthesis,
        fontFamily, fontFeatureSettings, letterSpacing, baselineShift, textGeometricTransform,
        localeList, background, textDecoration, shadow, drawStyle, textAlign, textDirection,
        lineHeight, textIndent, platformStyle, lineHeightStyle, lineBreak, hyphens, textMotion));
  }

  private static Object[] merge(Q_2 base, int defaultsMask, Object... given) {
    Object[] args = new Object[COUNT];
    for (int i = 0; i < COUNT; i++) {
      boolean defaulted = (defaultsMask & (1 << i)) != 0;
      args[i] = !defaulted ? given[i] : base != null ? base.args[i] : defaultOf(i);
    }
    return args;
  }

  private static Object defaultOf(int index) {
    for (int i : TEXT_UNITS) {
      if (i == index) {
        return TextUnitKt.pack(0L, Float.NaN);
      }
    }
    for (int i : COLORS) {
      if (i == index) {
        return 0x10L;
      }
    }
    for (int i : INTS) {
      if (i == index) {
        return Integer.MIN_VALUE;
      }
    }
    return null;
  }
}
