// Stand-in for the editor SDK's loop thread under its obfuscated name: runs the loop on a named thread, handing it this handle.
package ly.img.android.pesdk.utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class L_2 extends J_2 {
  private final Thread thread;

  public L_2(String name, Function1<J_2, Unit> loop) {
    thread = new Thread(() -> loop.invoke(this), name);
  }

  public void start() {
    a = true;
    thread.start();
  }
}
