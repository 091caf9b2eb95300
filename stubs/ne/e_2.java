// Stand-in for Insetter's View.applyInsetter: a(view) { ... } pads the view by the chosen window insets on top of its own padding, on every insets pass.
package ne;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class e_2 {
  private e_2() {}

  public static void a(View view, Function1<? super d_2, Unit> build) {
    d_2 dsl = new d_2();
    build.invoke(dsl);
    final int left = view.getPaddingLeft();
    final int top = view.getPaddingTop();
    final int right = view.getPaddingRight();
    final int bottom = view.getPaddingBottom();
    // Padding jumps straight to each new value because no rule's animated flag is kept, whereas
    // Insetter can animate the padding along with the keyboard.
    view.setOnApplyWindowInsetsListener((v, insets) -> {
      int l = 0;
      int t = 0;
      int r = 0;
      int b = 0;
      for (d_2.Rule rule : dsl.rules) {
        Insets typeInsets = insets.getInsets(rule.types);
        int sides = rule.sides.paddingSides;
        if ((sides & c_2.LEFT) != 0) {
          l = Math.max(l, typeInsets.left);
        }
        if ((sides & c_2.TOP) != 0) {
          t = Math.max(t, typeInsets.top);
        }
        if ((sides & c_2.RIGHT) != 0) {
          r = Math.max(r, typeInsets.right);
        }
        if ((sides & c_2.BOTTOM) != 0) {
          b = Math.max(b, typeInsets.bottom);
        }
      }
      v.setPadding(left + l, top + t, right + r, bottom + b);
      return insets;
    });
    if (view.isAttachedToWindow()) {
      view.requestApplyInsets();
    } else {
      view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
          v.removeOnAttachStateChangeListener(this);
          v.requestApplyInsets();
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
        }
      });
    }
  }
}
