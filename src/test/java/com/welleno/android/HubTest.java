/*
 * A Robolectric test signs in against a WorkplaceServer, seeds two folders under "Company" (one
 * with a subfolder), launches the main activity and switches the bottom navigation to the hub tab.
 * It waits for the folder names, taps Policies, and checks that the subfolder shows and that the
 * server got the contents request for that folder's id. The private await polls the main looper,
 * and text picks a shown TextView so that the tap lands on a visible label.
 */
package com.welleno.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.welleno.android.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.WorkplaceServer;

/** The hub tab lists the server's folders, and a folder opens on its contents. */
@RunWith(RobolectricTestRunner.class)
public class HubTest {
  @Test
  public void hubTabShowsFoldersAndOpensOne() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    // addFolder returns the new folder's id, which is needed both to hang the subfolder under it
    // and to build the request path checked at the end.
    String policies = server.addFolder("Company", "Policies");
    server.addSubfolder(policies, "Travel");
    server.addFolder("Company", "Benefits");
    Activity main = AppHost.launch();

    ((MainActivity) main).binding.bottomNav.setSelectedItemId(AppHost.id("hubTab"));
    await(main, "Benefits");
    // Once Benefits shows, Policies is checked without a further wait.
    assertTrue(AppHost.visibleTexts(main).contains("Policies"));

    View decor = main.getWindow().getDecorView();
    AppHost.tap(decor, text(decor, "Policies"));
    await(main, "Travel");
    // Requests are recorded as "METHOD path" strings and matched exactly, so the id must be the
    // one addFolder returned.
    assertTrue(server.requests().contains("GET /folders/" + policies + "/contents"));
  }

  /**
   * Polls up to 300 times with 100 ms sleeps, about 30 s, idling the main looper each round so
   * that posted UI work runs; on timeout the message lists what was visible.
   */
  private static void await(Activity activity, String text) throws InterruptedException {
    for (int i = 0; i < 300 && !AppHost.visibleTexts(activity).contains(text); i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertTrue(text + " not in " + AppHost.visibleTexts(activity), AppHost.visibleTexts(activity).contains(text));
  }

  /**
   * FIND_VIEWS_WITH_TEXT matches views whose text contains the string, ignoring case; hidden
   * matches and non-TextViews are skipped, and no match fails the test.
   */
  private static View text(View view, String text) {
    List<View> found = new ArrayList<>();
    // The cast holds because found is built as an ArrayList.
    view.findViewsWithText((ArrayList<View>) found, text, View.FIND_VIEWS_WITH_TEXT);
    for (View v : found) {
      if (v.isShown() && v instanceof TextView) return v;
    }
    throw new AssertionError("No " + text);
  }
}
