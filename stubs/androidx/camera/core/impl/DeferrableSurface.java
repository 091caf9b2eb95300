// Stand-in for CameraX's DeferrableSurface (getContainerClass): a surface given to a capture session, with the class of what it feeds.
package androidx.camera.core.impl;

public class DeferrableSurface {
  private final Class<?> containerClass;

  public DeferrableSurface(Class<?> containerClass) {
    this.containerClass = containerClass;
  }

  public Class<?> getContainerClass() {
    return containerClass;
  }
}
