// Stand-in for androidx.activity's ComponentDialog: a Dialog with a Lifecycle (created, started while showing) and a back dispatcher whose fallback is the Dialog's own back handling.
package androidx.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

/**
 * Unlike androidx's ComponentDialog, this stub owns no SavedStateRegistry and sets no lifecycle or
 * back-dispatcher owners on its view tree.
 */
public class ComponentDialog extends Dialog implements OnBackPressedDispatcherOwner {
  private LifecycleRegistry lifecycleRegistry;
  private final OnBackPressedDispatcher onBackPressedDispatcher =
      new OnBackPressedDispatcher(ComponentDialog.super::onBackPressed);

  public ComponentDialog(Context context) {
    this(context, 0);
  }

  public ComponentDialog(Context context, int themeResId) {
    super(context, themeResId);
  }

  private LifecycleRegistry registry() {
    if (lifecycleRegistry == null) {
      lifecycleRegistry = new LifecycleRegistry(this);
    }
    return lifecycleRegistry;
  }

  @Override
  public Lifecycle getLifecycle() {
    return registry();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    registry().handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
  }

  @Override
  protected void onStart() {
    super.onStart();
    registry().handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
  }

  @Override
  protected void onStop() {
    registry().handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    lifecycleRegistry = null;
    super.onStop();
  }

  @Override
  public final OnBackPressedDispatcher getOnBackPressedDispatcher() {
    return onBackPressedDispatcher;
  }

  @Override
  public void onBackPressed() {
    onBackPressedDispatcher.onBackPressed();
  }
}
