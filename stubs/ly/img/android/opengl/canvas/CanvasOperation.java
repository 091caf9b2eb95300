// Stand-in for the editor SDK's CanvasOperation: something bound to the GL context, told when the context comes
// back (onRebound) and when it is released (onRelease). There is no GL context here.
package ly.img.android.opengl.canvas;

public abstract class CanvasOperation {
  private boolean released;

  public void onRebound() {
    released = false;
  }

  protected abstract void onRelease();

  public void releaseGlContext() {
    if (!released) {
      released = true;
      onRelease();
    }
  }
}
