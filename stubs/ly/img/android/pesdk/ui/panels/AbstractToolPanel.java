// Stand-in for the editor SDK's AbstractToolPanel: a tool panel bound to a StateHandler, attached to and detached from its view; it draws nothing itself.
package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

public abstract class AbstractToolPanel {
  protected final StateHandler stateHandler;
  private boolean attached;
  private View toolView;

  public AbstractToolPanel(StateHandler stateHandler) {
    this.stateHandler = stateHandler;
  }

  public StateHandler getStateHandler() {
    return stateHandler;
  }

  /** The licensed feature the panel needs; null when it needs none. */
  public feature.Feature feature() {
    return null;
  }

  protected int getLayoutResource() {
    return 0;
  }

  protected int getHistoryLevel() {
    return 0;
  }

  @SuppressWarnings("rawtypes")
  protected Class<? extends Settings>[] getHistorySettings() {
    return new Class[0];
  }

  public View getToolView() {
    return toolView;
  }

  /** The fragment manager of the activity the panel's view shows in. */
  public FragmentManager getSupportFragmentManager() {
    Context context = toolView.getContext();
    while (!(context instanceof FragmentActivity) && context instanceof ContextWrapper) {
      context = ((ContextWrapper) context).getBaseContext();
    }
    return ((FragmentActivity) context).getSupportFragmentManager();
  }

  /** Binds the panel to its inflated view, then tells the panel it is attached. */
  public void attach(Context context, View view) {
    toolView = view;
    preAttach(context, view);
    onAttached(context, view);
  }

  protected void preAttach(Context context, View view) {
    attached = true;
  }

  protected void onAttached(Context context, View view) {
  }

  protected void onDetached() {
    attached = false;
  }

  public boolean isAttached() {
    return attached;
  }

  public boolean isCancelable() {
    return true;
  }

  public boolean canDetach() {
    return true;
  }

  /** Detaches the panel from its view; returns the delay before the view goes, in milliseconds. */
  public int detach(boolean revertState) {
    int delay = toolView == null ? 0 : onBeforeDetach(toolView, revertState);
    onDetached();
    attached = false;
    return delay;
  }

  protected int onBeforeDetach(View panelView, boolean change) {
    return 0;
  }

  public void onDetach() {
  }

  public void onDetachPrevented(Boolean revertState) {
  }

  /** There is no undo history here, so nothing is reverted. */
  public void revertChanges() {
  }

  public void refresh() {
  }

  protected Animator createShowAnimator(View panelView) {
    return null;
  }

  protected Animator createExitAnimator(View panelView) {
    return null;
  }

  /** There is no undo history here, so the current state is simply kept. */
  protected void saveLocalState() {
  }
}
