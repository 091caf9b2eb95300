// Stand-in for the editor SDK's GL layer base under its obfuscated name: a layer over the editor's preview that sets
// itself up on its first render (A), renders on each request (K), asks the editor for a render (D), is shown the
// image's bounds (m) and takes touch events while it is active (g); there is no GPU here, so nothing is drawn.
package ly.img.android.pesdk.backend.layer.base;

import android.graphics.Canvas;
import android.graphics.Rect;
import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.utils.X_2;
import render.RenderRequest;

public abstract class h_2 implements ly.img.android.pesdk.backend.views.Layer {
  private StateHandler stateHandler;
  private boolean overlayVisible;
  private boolean attached;
  private boolean setupDone;
  private boolean takesTouches = true;
  /** Whether the layer is the active one (its tool is open). */
  protected boolean f;

  public h_2(StateHandler stateHandler) {
    this.stateHandler = stateHandler;
  }

  @Override
  public StateHandler getStateHandler() {
    return stateHandler;
  }

  @Override
  public void setStateHandler(StateHandler stateHandler) {
    this.stateHandler = stateHandler;
  }

  @Override
  public boolean isOverlayVisible() {
    return overlayVisible;
  }

  @Override
  public void setOverlayVisible(boolean visible) {
    overlayVisible = visible;
  }

  @Override
  public boolean attachToUI() {
    if (attached) {
      return false;
    }
    attached = true;
    onAttachedToUI(stateHandler);
    stateHandler.registerListener(this);
    return true;
  }

  @Override
  public boolean detachFromUI() {
    if (!attached) {
      return false;
    }
    attached = false;
    stateHandler.unregisterListener(this);
    onDetachedFromUI(stateHandler);
    return true;
  }

  protected void onAttachedToUI(StateHandler stateHandler) {
  }

  protected void onDetachedFromUI(StateHandler stateHandler) {
  }

  @Override
  public void invalidate() {
    D();
  }

  @Override
  public void validate() {
  }

  @Override
  public void onSurfaceSizeChanged(int width, int height) {
  }

  @Override
  public void draw(Canvas canvas) {
    l(canvas);
  }

  /** Renders the layer for the request, setting it up first; false while it can't be set up. */
  public boolean render(RenderRequest requested) {
    if (!setupDone) {
      setupDone = A();
      if (!setupDone) {
        return false;
      }
    }
    K(requested);
    return true;
  }

  /** Sets up the layer's GL objects; false when it can't be set up yet. */
  public boolean A() {
    return true;
  }

  /** Renders the layer. */
  public void K(RenderRequest requested) {
  }

  public void C(EditorShowState showState) {
  }

  /** Called when the editor's view changes: takes its show state. */
  public void onEditorShowStateChanged(EditorShowState showState) {
    C(showState);
  }

  /** Called when the loaded source's info changes: the layer is set up again and asks for a render. */
  public void onSourceInfoChanged() {
    H();
    D();
  }

  /** Asks the editor for a render. */
  public void D() {
    r().requestRender();
  }

  /** Asks for the setup to run again before the next render. */
  public void H() {
    setupDone = false;
  }

  /** Whether the layer needs to be set up again. */
  public boolean J() {
    return !setupDone;
  }

  /** The editor's view state. */
  public EditorShowState r() {
    return stateHandler.getStateModel(EditorShowState.class);
  }

  /** Called when the layer's tool opens. */
  public void d() {
    f = true;
  }

  /** Called when the layer's tool closes. */
  public void n() {
    f = false;
  }

  /** Whether the layer takes touches at all. */
  public void t(boolean takesTouches) {
    this.takesTouches = takesTouches;
  }

  /** Whether the layer takes this touch event. */
  public boolean o(X_2 event) {
    return takesTouches && f;
  }

  /** Handles a touch event. */
  public void g(X_2 event) {
  }

  /** Whether the layer can be selected. */
  public boolean j() {
    return false;
  }

  /** Draws the layer's UI over the preview. */
  public void l(Canvas canvas) {
  }

  /** Tells the layer the bounds of the image on the screen. */
  public void m(Rect rect) {
  }
}
