// Stand-in for androidx.fragment's FragmentActivity: a ComponentActivity whose FragmentManager follows its lifecycle.
package androidx.fragment.app;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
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

  /**
   * A layout's {@code <fragment>} tag: the fragment its android:name names is added at once, its view going into a
   * frame that carries the tag's id (so findFragmentById finds it).
   */
  @Override
  public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
    if (!"fragment".equals(name)) {
      return super.onCreateView(parent, name, context, attrs);
    }
    TypedArray a = context.obtainStyledAttributes(attrs,
        new int[] {android.R.attr.name, android.R.attr.id, android.R.attr.tag});
    String className = a.getString(0);
    int id = a.getResourceId(1, View.NO_ID);
    String tag = a.getString(2);
    a.recycle();
    FrameLayout frame = new FrameLayout(context);
    frame.setId(id);
    try {
      Fragment fragment = (Fragment) Class.forName(className).getDeclaredConstructor().newInstance();
      fragments.beginTransaction().add(id, fragment, tag).commitNow();
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("Cannot make fragment " + className, e);
    }
    return frame;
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
