// Stand-in for androidx.fragment's FragmentActivity: a ComponentActivity whose FragmentManager follows its lifecycle.
package androidx.fragment.app;

import android.os.Bundle;
import androidx.activity.ComponentActivity;

public class FragmentActivity extends ComponentActivity {
  private final FragmentManager fragments = new FragmentManager(this);

  public FragmentActivity() {
    getOnBackPressedDispatcher().addCallback(fragments.onBackPressedCallback);
  }

  public FragmentManager getSupportFragmentManager() {
    return fragments;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    fragments.dispatchState(Fragment.CREATED);
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Views are made once the activity has its content, before the fragments start.
    fragments.dispatchState(Fragment.VIEW_CREATED);
    fragments.dispatchState(Fragment.STARTED);
  }

  @Override
  protected void onPostResume() {
    super.onPostResume();
    onResumeFragments();
  }

  protected void onResumeFragments() {
    fragments.dispatchState(Fragment.RESUMED);
  }

  @Override
  protected void onPause() {
    super.onPause();
    fragments.dispatchState(Fragment.STARTED);
  }

  @Override
  protected void onStop() {
    super.onStop();
    fragments.dispatchState(Fragment.VIEW_CREATED);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    fragments.dispatchState(Fragment.INITIALIZING);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    fragments.noteStateSaved();
  }

  public void supportFinishAfterTransition() {
    finishAfterTransition();
  }

  public void supportPostponeEnterTransition() {
    postponeEnterTransition();
  }

  public void supportStartPostponedEnterTransition() {
    startPostponedEnterTransition();
  }
}
