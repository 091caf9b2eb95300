// Stand-in for Insetter's InsetterDsl: e = type(ime, navigationBars, statusBars, systemGestures, mandatorySystemGestures, displayCutout, captionBar, tappableElement) { ... }.
package ne;

import android.view.WindowInsets;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class d_2 {
  /** One type(...) block: the inset types it reads and the sides it pads. */
  static final class Rule {
    final int types;
    final c_2 sides;

    Rule(int types, c_2 sides) {
      this.types = types;
      this.sides = sides;
    }
  }

  final List<Rule> rules = new ArrayList<>();

  d_2() {}

  public static void e(d_2 dsl, boolean ime, boolean navigationBars, boolean statusBars,
      boolean systemGestures, boolean mandatorySystemGestures, boolean displayCutout,
      boolean captionBar, boolean tappableElement, Function1<? super c_2, Unit> block,
      int defaultsMask, Object marker) {
    // A set bit in the mask means that argument was left at its default, false.
    boolean[] given = {ime, navigationBars, statusBars, systemGestures, mandatorySystemGestures,
        displayCutout, captionBar, tappableElement};
    int[] typeMasks = {WindowInsets.Type.ime(), WindowInsets.Type.navigationBars(),
        WindowInsets.Type.statusBars(), WindowInsets.Type.systemGestures(),
        WindowInsets.Type.mandatorySystemGestures(), WindowInsets.Type.displayCutout(),
        WindowInsets.Type.captionBar(), WindowInsets.Type.tappableElement()};
    int types = 0;
    for (int bit = 0; bit < given.length; bit++) {
      if (given[bit] && (defaultsMask & (1 << bit)) == 0) {
        types |= typeMasks[bit];
      }
    }
    c_2 sides = new c_2();
    block.invoke(sides);
    dsl.rules.add(new Rule(types, sides));
  }
}
