// Stand-in for androidx.recyclerview's SimpleItemAnimator.
package androidx.recyclerview.widget;

/**
 * Only the change-animation flag is imitated here; the library class also declares the add,
 * remove, move and change animation hooks.
 */
public abstract class SimpleItemAnimator extends RecyclerView.ItemAnimator {
  private boolean supportsChangeAnimations = true;

  public boolean getSupportsChangeAnimations() {
    return supportsChangeAnimations;
  }

  public void setSupportsChangeAnimations(boolean supportsChangeAnimations) {
    this.supportsChangeAnimations = supportsChangeAnimations;
  }
}
