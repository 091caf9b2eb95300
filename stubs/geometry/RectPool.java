// Stand-in for the editor SDK's rectangle pool (obfuscated package): a holder collects the rectangles a layer took
// for one pass and gives them all back at its end.
package geometry;

import android.graphics.Rect;
import java.util.ArrayList;
import java.util.List;

public class RectPool {
  public static final RectPool pool = new RectPool();

  public Holder obtain() {
    return new Holder();
  }

  public static class Holder {
    private final List<Object> items = new ArrayList<>();
    private final List<Object> tracked = new ArrayList<>();
    private Rect wrapped;

    public List<Object> items() {
      return items;
    }

    /** Gives the item back when this holder is recycled. */
    public void track(Object item) {
      tracked.add(item);
    }

    public void wrap(Rect rect) {
      wrapped = rect;
    }

    public Rect getWrapped() {
      return wrapped;
    }

    public void recycle() {
      for (Object item : tracked) {
        if (item instanceof MutableRect) {
          ((MutableRect) item).recycle();
        } else if (item instanceof Holder && item != this) {
          ((Holder) item).recycle();
        }
      }
      tracked.clear();
      items.clear();
    }
  }
}
