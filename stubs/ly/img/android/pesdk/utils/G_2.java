// Stand-in for the editor SDK's lazy reference under its obfuscated name: builds its value on first use.
package ly.img.android.pesdk.utils;

import kotlin.jvm.functions.Function0;

public class G_2<T> {
  private final Function0<T> initializer;
  private T value;

  public G_2(Function0<T> initializer) {
    this.initializer = initializer;
  }

  public synchronized T get() {
    if (value == null) {
      value = initializer.invoke();
    }
    return value;
  }
}
