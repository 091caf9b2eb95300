/*
 * Drives the app through WorkplaceServer and its UI: two one-question surveys are added and the
 * account signs in. The hub tab's banner is then tapped to reach the help row. The wizard it opens
 * is walked page by page, with one step back on the second page, until Done closes it and the
 * tasks list shows again.
 */
package com.welleno.android;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonParser;
import com.welleno.android.feature.bottombanner.BottomBanner;
import com.welleno.android.feature.bottombanner.BottomBannerViewIds;
import com.welleno.android.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.WorkplaceServer;

/** The tasks list's help row opens the surveys' intro wizard; the user steps through it and closes it on its last page. */
@RunWith(RobolectricTestRunner.class)
public class TasksWizardTest {
  @Test
  public void helpRowWalksThroughTheWizard() throws Exception {
    WorkplaceServer server = AppHost.serve();
    // Two surveys, so the banner's count reads "2 tasks". Each has a title and one yes/no
    // question.
    for (String title : new String[] {"Team pulse", "Office move"}) {
      server.addSurvey(JsonParser.parseString("{\"title\":\"" + title + "\",\"questions\":[{\"question_id\":\"q1\","
          + "\"question\":\"Ready?\",\"response_type\":\"yes_no\"}]}").getAsJsonObject());
    }
    ((BlinkApplication) RuntimeEnvironment.getApplication()).c.loginWithPassword(AppHost.EMAIL, AppHost.PASSWORD).blockingLast();
    Activity main = AppHost.launch();
    View decor = main.getWindow().getDecorView();

    ((MainActivity) main).binding.bottomNav.setSelectedItemId(AppHost.id("hubTab"));
    // The banner may not be found, or may be hidden, until the hub tab has laid it out, so all
    // three checks are polled together.
    AppHost.await("the tasks banner", () -> {
      BottomBanner banner = AppHost.find(decor, BottomBanner.class);
      return banner != null && banner.isShown() && AppHost.text(banner, "2 tasks") != null;
    });
    AppHost.tap(decor, AppHost.find(decor, BottomBanner.class).findViewById(BottomBannerViewIds.containerViewId));
    AppHost.await("the help row", () -> AppHost.text(decor, "About tasks") != null);
    AppHost.tap(decor, AppHost.text(decor, "About tasks"));

    String[] pages = {"A few questions", "One question at a time", "Send when you are done"};
    for (int i = 0; i < pages.length; i++) {
      // page and counter are copied into fresh locals on each pass because the await lambdas may
      // only capture effectively final variables. For i = 0, counter is "1 of 3".
      String page = pages[i];
      String counter = (i + 1) + " of " + pages.length;
      AppHost.await(page, () -> AppHost.visibleTexts(main).contains(page) && AppHost.visibleTexts(main).contains(counter));
      // Only the second page, i == 1, checks the back button: it must return to "1 of 3" and Next
      // must bring back "2 of 3".
      if (i == 1) {
        // The back button steps back a page; Next comes here again.
        AppHost.tap(decor, decor.findViewById(AppHost.id("secondaryButton")));
        AppHost.await(pages[0], () -> AppHost.visibleTexts(main).contains(pages[0]) && AppHost.visibleTexts(main).contains("1 of " + pages.length));
        AppHost.tap(decor, AppHost.text(decor, "Next"));
        AppHost.await(page, () -> AppHost.visibleTexts(main).contains(page) && AppHost.visibleTexts(main).contains(counter));
      }
      // On the last pass i is 2, which equals pages.length - 1, so Done is tapped instead of Next.
      AppHost.tap(decor, AppHost.text(decor, i < pages.length - 1 ? "Next" : "Done"));
    }
    // The wizard counts as closed once the last page's title is no longer visible.
    AppHost.await("the wizard closed", () -> !AppHost.visibleTexts(main).contains(pages[pages.length - 1]));
    assertTrue(AppHost.visibleTexts(main).contains("About tasks"));
  }
}
