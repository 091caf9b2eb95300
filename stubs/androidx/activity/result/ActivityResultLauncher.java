// Stand-in for androidx.activity.result's ActivityResultLauncher: starts the contract's request.
package androidx.activity.result;

import androidx.activity.result.contract.ActivityResultContract;

public abstract class ActivityResultLauncher<I> {
  public void launch(I input) {
    launch(input, null);
  }

  /**
   * Options are an Object here, not ActivityOptionsCompat.
   */
  public abstract void launch(I input, Object options);

  public abstract void unregister();

  public abstract ActivityResultContract<I, ?> getContract();
}
