// Stand-in for androidx.fragment's FragmentActivity: a ComponentActivity whose FragmentManager follows its lifecycle.
package androidx.fragment.app;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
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

  /** The fragments that ask for a menu add their items after the activity's own. */
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    boolean show = super.onCreateOptionsMenu(menu);
    return fragments.dispatchCreateOptionsMenu(menu, getMenuInflater()) || show;
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    boolean show = super.onPrepareOptionsMenu(menu);
    return fragments.dispatchPrepareOptionsMenu(menu) || show;
  }

  /** A click the activity does not take goes to its fragments in turn. */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    return super.onOptionsItemSelected(item) || fragments.dispatchOptionsItemSelected(item);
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
