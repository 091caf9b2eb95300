// Stand-in for the editor SDK's layer helpers under their obfuscated name: a_2 holds a GL object that is made on
// first use (as a property delegate).
package ly.img.android.pesdk.backend.layer.base;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

public final class i_2 {
  private i_2() {
  }

  public static class a_2<T> {
    private final Function0<? extends T> initializer;
    private boolean made;
    private T value;

    public a_2(Function0<? extends T> initializer) {
      this.initializer = initializer;
    }

    public T getValue(Object thisRef, KProperty<?> property) {
      if (!made) {
        value = initializer.invoke();
        made = true;
      }
      return value;
    }
  }
}
