package res;

/**
 * Attributes of the pointer handler's views, by name.
 */
public final class Styleable {
  public static int pointerListenerClass = R.styleable.Pointer_pointerListenerClass;
}
