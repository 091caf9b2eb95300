// Stand-in for the editor SDK's recycler scope (obfuscated package): collects the pooled objects obtained in a block and
// gives them all back on release.
package geometry;

import java.util.ArrayList;
import java.util.List;

public class Recycler {
  /** The objects given back on release. */
  public class Pool {
    public void track(Object pooled) {
      tracked.add(pooled);
    }
  }

  private final List<Object> tracked = new ArrayList<>();
  private final Pool pool = new Pool();

  public static Recycler obtain() {
    return new Recycler();
  }

  public Pool pool() {
    return pool;
  }

  /** Keeps the object until release. */
  public <T> T keep(T pooled) {
    return pooled;
  }

  public void release() {
    for (Object pooled : tracked) {
      if (pooled instanceof MutableRect) {
        ((MutableRect) pooled).recycle();
      } else if (pooled instanceof Transformation) {
        ((Transformation) pooled).recycle();
      } else if (pooled instanceof ly.img.android.pesdk.utils.Y_2) {
        ((ly.img.android.pesdk.utils.Y_2) pooled).a();
      } else if (pooled instanceof ly.img.android.pesdk.utils.X_2.a_2) {
        ((ly.img.android.pesdk.utils.X_2.a_2) pooled).a();
      }
    }
    tracked.clear();
  }
}
