// Stand-in for androidx.activity.result's ActivityResultRegistry: maps request codes to contracts and callbacks, and delivers results that come back through the activity.
package androidx.activity.result;

import android.app.Activity;
import android.content.Intent;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import java.util.HashMap;
import java.util.Map;

public class ActivityResultRegistry {
  /**
   * Codes count up from this value here, where the library picks a random code at or above it for
   * each new key.
   */
  private static final int FIRST_CODE = 0x10000;

  private final Activity activity;
  private final Map<Integer, Pending<?>> byCode = new HashMap<>();
  private final Map<String, Integer> codesByKey = new HashMap<>();
  private int nextCode = FIRST_CODE;

  private static final class Pending<O> {
    final ActivityResultContract<?, O> contract;
    final ActivityResultCallback<O> callback;

    Pending(ActivityResultContract<?, O> contract, ActivityResultCallback<O> callback) {
      this.contract = contract;
      this.callback = callback;
    }

    void deliver(int resultCode, Intent data) {
      callback.onActivityResult(contract.parseResult(resultCode, data));
    }
  }

  public ActivityResultRegistry(Activity activity) {
    this.activity = activity;
  }

  public final <I, O> ActivityResultLauncher<I> register(String key,
      ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
    Integer existing = codesByKey.get(key);
    int code = existing != null ? existing : nextCode++;
    codesByKey.put(key, code);
    byCode.put(code, new Pending<>(contract, callback));
    return new ActivityResultLauncher<I>() {
      @Override
      public void launch(I input, Object options) {
        onLaunch(code, contract, input, callback);
      }

      @Override
      public void unregister() {
        ActivityResultRegistry.this.unregister(key);
      }

      @Override
      public ActivityResultContract<I, ?> getContract() {
        return contract;
      }
    };
  }

  public final void unregister(String key) {
    Integer code = codesByKey.remove(key);
    if (code != null) {
      byCode.remove(code);
    }
  }

  /** Answers at once when the contract can, otherwise starts the activity or asks for the permissions. */
  public <I, O> void onLaunch(int requestCode, ActivityResultContract<I, O> contract, I input,
      ActivityResultCallback<O> callback) {
    ActivityResultContract.SynchronousResult<O> sync =
        contract.getSynchronousResult(activity, input);
    if (sync != null) {
      // The callback runs inside launch here; the library's activity registry posts a synchronous
      // result to the main looper, so it arrives after launch returns.
      callback.onActivityResult(sync.getValue());
      return;
    }
    Intent intent = contract.createIntent(activity, input);
    if (ActivityResultContracts.RequestMultiplePermissions.ACTION_REQUEST_PERMISSIONS
        .equals(intent.getAction())) {
      String[] permissions = intent.getStringArrayExtra(
          ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSIONS);
      activity.requestPermissions(permissions, requestCode);
    } else {
      activity.startActivityForResult(intent, requestCode);
    }
  }

  /** Returns false when the request code is not one of this registry's. */
  public final boolean dispatchResult(int requestCode, int resultCode, Intent data) {
    Pending<?> pending = byCode.get(requestCode);
    // The library holds a result for a known code until its callback can take it; here an unknown
    // code goes back to the activity.
    if (pending == null) {
      return false;
    }
    pending.deliver(resultCode, data);
    return true;
  }

  public final boolean dispatchPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    Intent data = new Intent()
        .putExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSIONS, permissions)
        .putExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSION_GRANT_RESULTS,
            grantResults);
    return dispatchResult(requestCode, Activity.RESULT_OK, data);
  }
}
