// Stand-in for Hilt's ApplicationComponentManager: builds the application component once from its supplier.
package ie;

public final class d_2 implements le.b_2<Object> {
  private final e_2 componentCreator;
  private final Object componentLock = new Object();
  private volatile Object component;

  public d_2(e_2 componentCreator) {
    this.componentCreator = componentCreator;
  }

  @Override
  public Object I7() {
    if (component == null) {
      synchronized (componentLock) {
        if (component == null) {
          component = componentCreator.get();
        }
      }
    }
    return component;
  }
}
