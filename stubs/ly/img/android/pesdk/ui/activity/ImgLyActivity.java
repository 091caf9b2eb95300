// Stand-in for the editor SDK's ImgLyActivity: holds the editor's state, starting from the settings it was opened with; starts activities for a result and hands the result to the callback that asked.
package ly.img.android.pesdk.ui.activity;

import android.content.Intent;
import android.util.SparseArray;
import androidx.fragment.app.FragmentActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class ImgLyActivity extends FragmentActivity {
  private final SparseArray<Function2<Integer, Intent, Unit>> callbacks = new SparseArray<>();
  private int nextRequest = 1;
  private final ly.img.android.pesdk.backend.model.state.manager.StateHandler stateHandler =
      new ly.img.android.pesdk.backend.model.state.manager.StateHandler();

  /** The editor's state starts from the settings list the editor was opened with. */
  @Override
  protected void onCreate(android.os.Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ly.img.android.pesdk.backend.model.state.manager.SettingsList settings =
        getIntent() == null ? null : getIntent().getParcelableExtra("SETTINGS_LIST");
    if (settings != null) {
      settings.bindTo(stateHandler);
    }
  }

  /** The editor's state, one per editor activity. */
  public ly.img.android.pesdk.backend.model.state.manager.StateHandler getStateHandler() {
    return stateHandler;
  }

  public void launchForResult(Intent intent, Function2<Integer, Intent, Unit> callback) {
    startActivityForResult(intent, callback);
  }

  public void startActivityForResult(Intent intent, Function2<Integer, Intent, Unit> callback) {
    int request = nextRequest++;
    callbacks.put(request, callback);
    startActivityForResult(intent, request);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    Function2<Integer, Intent, Unit> callback = callbacks.get(requestCode);
    if (callback == null) {
      super.onActivityResult(requestCode, resultCode, data);
      return;
    }
    callbacks.remove(requestCode);
    callback.invoke(resultCode, data);
  }
}
