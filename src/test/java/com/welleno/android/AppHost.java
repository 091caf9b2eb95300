package com.welleno.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.net.ProxySelector;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.WorkplaceServer;

/**
 * The app's host: Robolectric starts the launcher activity with the app's own Application, lets the
 * main looper settle, follows each activity it starts, prints the screen that shows with its
 * visible texts and writes that screen's view tree to target/screen.txt. The app talks to the
 * server stand-in, started with a first account to sign in with.
 * Run it with: mvn -B test -Dtest=AppHost
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {
  public static final String EMAIL = "alex@example.com";
  public static final String PASSWORD = "correct-horse-7";
  public static final String NAME = "Alex Morgan";

  @Test
  public void start() throws Exception {
    WorkplaceServer server = serve();
    System.out.println("Server: " + server.baseUrl() + " account " + EMAIL + " / " + PASSWORD);
    Activity activity = launch();
    StringBuilder dump = new StringBuilder();
    dump(activity.getWindow().getDecorView(), 0, dump);
    System.out.println("Screen: " + activity.getClass().getName());
    for (String text : visibleTexts(activity)) {
      System.out.println("  " + text);
    }
    Files.write(new File("target/screen.txt").toPath(), dump.toString().getBytes(StandardCharsets.UTF_8));
  }

  /**
   * Starts the server stand-in with the first account and points the app at it: every request
   * goes to it as a proxy, and the app switches to its "localhost" environment.
   */
  public static WorkplaceServer serve() throws IOException {
    WorkplaceServer server = WorkplaceServer.start(EMAIL, PASSWORD, NAME);
    ProxySelector.setDefault(server.proxySelector());
    ((BlinkApplication) RuntimeEnvironment.getApplication()).c.setEnvironment("localhost");
    return server;
  }

  /** Starts the server and signs its first account in, with these feature flags, through the app's own session code. */
  public static WorkplaceServer signIn(String... featureFlags) throws IOException {
    WorkplaceServer server = serve();
    for (String flag : featureFlags) server.addFeatureFlag(flag);
    com.welleno.android.core.data.DataManager app = ((BlinkApplication) RuntimeEnvironment.getApplication()).c;
    app.loginWithPassword(EMAIL, PASSWORD).blockingLast();
    // The sign-in's sync stores the account in the background; screens read it from there (the
    // settings name it), so a test starts once it is stored.
    await("the signed-in account stored", () -> app.observeAccountStates().blockingFirst().stream()
        .anyMatch(com.welleno.android.core.data.model.ui.AccountState::isCurrentAccount));
    return server;
  }

  /** Starts the launcher activity and follows the activities it starts; returns the last one. */
  public static Activity launch() {
    BlinkApplication app = (BlinkApplication) RuntimeEnvironment.getApplication();
    Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    Activity activity = Robolectric.buildActivity(launcherClass(intent), intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    Intent next;
    while ((next = shadowOf(app).getNextStartedActivity()) != null) {
      activity = Robolectric.buildActivity(launcherClass(next), next).setup().get();
      shadowOf(Looper.getMainLooper()).idle();
    }
    return activity;
  }

  @SuppressWarnings("unchecked")
  private static Class<? extends Activity> launcherClass(Intent intent) {
    try {
      return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    } catch (ClassNotFoundException e) {
      throw new IllegalStateException(e);
    }
  }

  /** The texts of the shown text views, in layout order. */
  public static java.util.List<String> visibleTexts(Activity activity) {
    java.util.List<String> texts = new java.util.ArrayList<>();
    collect(activity.getWindow().getDecorView(), texts);
    return texts;
  }

  private static void collect(View view, java.util.List<String> texts) {
    if (!view.isShown()) {
      return;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      texts.add(((TextView) view).getText().toString());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        collect(((ViewGroup) view).getChildAt(i), texts);
      }
    }
  }

  private static void dump(View view, int depth, StringBuilder out) {
    out.append("  ".repeat(depth)).append(view.getClass().getSimpleName());
    if (view.getId() != View.NO_ID) {
      try {
        out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
      } catch (RuntimeException ignored) {
        out.append(" #").append(view.getId());
      }
    }
    if (view instanceof TextView) {
      out.append(" \"").append(((TextView) view).getText()).append('"');
    }
    out.append(view.isShown() ? "" : " (hidden)").append('\n');
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        dump(((ViewGroup) view).getChildAt(i), depth + 1, out);
      }
    }
  }

  @SuppressWarnings("unchecked")
  public static <T extends View> T find(View view, Class<T> type) {
    if (type.isInstance(view)) {
      return (T) view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        T found = find(((ViewGroup) view).getChildAt(i), type);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /** The shown text view under view that reads text, or null. */
  public static TextView text(View view, String text) {
    if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
      return (TextView) view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        TextView found = text(((ViewGroup) view).getChildAt(i), text);
        if (found != null) return found;
      }
    }
    return null;
  }

  /** Waits until this many of the app's full syncs are through: each one's last request is GET /reports. */
  public static void awaitSyncs(String what, WorkplaceServer server, long count) {
    await(what, () -> server.requests().stream().filter("GET /reports"::equals).count() >= count);
  }

  /**
   * Starts the app once the sign-in's sync is through and returns when the launch's own is: the
   * launch's sync cuts short one still running, and a page a sync fetched before a change and
   * stored after it would undo the change.
   */
  public static Activity launchAfterSyncs(WorkplaceServer server) {
    awaitSyncs("the sign-in's sync", server, 1);
    Activity main = launch();
    awaitSyncs("the launch's sync", server, 2);
    return main;
  }

  /** Idles the main looper until condition holds, failing after 90 s. */
  public static void await(String what, java.util.function.BooleanSupplier condition) {
    long deadline = System.currentTimeMillis() + 90_000;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() >= deadline) {
        dumpThreads();
      }
      org.junit.Assert.assertTrue("Timed out waiting for " + what, System.currentTimeMillis() < deadline);
      org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
    }
  }

  /** Prints every thread's stack, so that a wait that timed out shows what the app was doing. */
  public static void dumpThreads() {
    for (java.util.Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
      System.err.println("Thread " + entry.getKey().getName() + " " + entry.getKey().getState());
      for (StackTraceElement element : entry.getValue()) {
        System.err.println("    at " + element);
      }
    }
  }

  public static int id(String name) {
    return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id",
        RuntimeEnvironment.getApplication().getPackageName());
  }

  /** The fragment with this tag in the activity, or null. */
  public static androidx.fragment.app.Fragment fragment(Activity main, String tag) {
    return ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(tag);
  }

  /** The view of the fragment with this tag, or null while it has none. */
  public static View view(Activity main, String tag) {
    androidx.fragment.app.Fragment fragment = fragment(main, tag);
    return fragment == null ? null : fragment.getView();
  }

  /**
   * Puts the new instance, with the shown fragment's arguments and tag, in the shown one's place, as
   * the system rebuilds a fragment after a rotation; returns it. A dialog, which has no view in the
   * layout, is added by its tag alone.
   */
  public static <T extends androidx.fragment.app.Fragment> T rebuild(androidx.fragment.app.Fragment shown, T rebuilt) {
    rebuilt.setArguments(shown.getArguments());
    int container = shown.getView() == null ? 0 : ((View) shown.getView().getParent()).getId();
    shown.getParentFragmentManager().beginTransaction().remove(shown).add(container, rebuilt, shown.getTag()).commitNow();
    return rebuilt;
  }

  /** The list row that holds the view. */
  public static View row(View view) {
    while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
      view = (View) view.getParent();
    }
    return view;
  }

  /** Lays out a view made outside a window at the screen's size, as a window would, so its lists bind their rows. */
  public static <T extends View> T layOut(T view) {
    android.util.DisplayMetrics screen = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
    view.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY));
    view.layout(0, 0, screen.widthPixels, screen.heightPixels);
    return view;
  }

  /**
   * Scrolls the shown vertical list nearest the view on towards its later rows with a finger's drag,
   * until its row holding this text is wholly in view; returns that text.
   */
  public static TextView scrollTo(View near, String label) {
    androidx.recyclerview.widget.RecyclerView found = null;
    for (View v = near; found == null; v = (View) v.getParent()) found = verticalList(v);
    androidx.recyclerview.widget.RecyclerView list = found;
    await("a row reading " + label + " in view", () -> {
      View row = text(list, label);
      while (row != null && row.getParent() != list) row = (View) row.getParent();
      if (row != null && row.getBottom() - list.getScrollY() <= list.getHeight()) return true;
      swipe(list.getRootView(), list, 0, -list.getHeight() / 2f);
      return false;
    });
    return text(list, label);
  }

  private static androidx.recyclerview.widget.RecyclerView verticalList(View view) {
    if (view instanceof androidx.recyclerview.widget.RecyclerView && view.isShown()
        && ((androidx.recyclerview.widget.RecyclerView) view).getLayoutManager().canScrollVertically()) {
      return (androidx.recyclerview.widget.RecyclerView) view;
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      androidx.recyclerview.widget.RecyclerView found = verticalList(((ViewGroup) view).getChildAt(i));
      if (found != null) return found;
    }
    return null;
  }

  /** The segment that shows this label. */
  public static View segment(Activity activity, String label) {
    ViewGroup list = activity.findViewById(id("segmentList"));
    for (int i = 0; i < list.getChildCount(); i++) {
      TextView text = find(list.getChildAt(i), TextView.class);
      if (text != null && label.contentEquals(text.getText())) {
        return list.getChildAt(i);
      }
    }
    throw new AssertionError("No segment " + label);
  }

  /** Opens settings as a user does: the home tab's toolbar image opens the drawer, whose header opens settings. */
  public static void openSettings(Activity main) {
    openDrawer(main);
    tap(main.getWindow().getDecorView(), main.findViewById(id("navHeader")));
    await("the drawer closed", () -> !main.findViewById(id("navHeader")).isShown());
  }

  /** Opens the drawer as a user does, with a tap on the home toolbar's image. */
  public static void openDrawer(Activity main) {
    await("the home toolbar's image", () -> main.findViewById(id("blinkImage")) != null && main.findViewById(id("blinkImage")).isShown());
    tap(main.getWindow().getDecorView(), main.findViewById(id("blinkImage")));
    await("the drawer", () -> main.findViewById(id("navHeader")).isShown());
  }

  /** A finger taps the input view with this id, which focuses its text field, then types into it. */
  public static void type(Activity activity, String inputId, String text) {
    View input = activity.findViewById(id(inputId));
    android.widget.EditText field = find(input, android.widget.EditText.class);
    org.junit.Assert.assertNotNull(inputId, field);
    tap(activity.getWindow().getDecorView(), input);
    org.junit.Assert.assertTrue(inputId + " is focused by the tap", field.isFocused());
    field.setText(text);
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** A finger tap on the target, delivered to the view that handles the touches. */
  public static void tap(View receiver, View target) {
    tap(receiver, target, 0.5f);
  }

  /** A finger tap on the target at this fraction of its width, at half its height. */
  public static void tap(View receiver, View target, float across) {
    int[] at = new int[2];
    target.getLocationOnScreen(at);
    float x = at[0] + target.getWidth() * across;
    float y = at[1] + target.getHeight() / 2f;
    long now = SystemClock.uptimeMillis();
    receiver.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    receiver.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** A finger swipe from the target's centre by dx and dy, in four moves, delivered to the view that handles the touches. */
  public static void swipe(View receiver, View target, float dx, float dy) {
    int[] at = new int[2];
    target.getLocationOnScreen(at);
    float x = at[0] + target.getWidth() / 2f;
    float y = at[1] + target.getHeight() / 2f;
    long now = SystemClock.uptimeMillis();
    receiver.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    for (int i = 1; i <= 4; i++) {
      receiver.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * i, MotionEvent.ACTION_MOVE, x + dx * i / 4, y + dy * i / 4, 0));
    }
    receiver.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    shadowOf(Looper.getMainLooper()).idle();
  }
}
