/*
 * Checks the report-contact flow from the directory to the confirmation. The test enables the
 * ENABLE_REPORT_CONTACTS flag, connects the signed-in user to Sam and makes Chris a compliance key
 * contact. It then opens Sam's profile, sends a report and checks the single feed post addressed
 * to Chris with Sam's name, id and summary. profile and shown return a view or fragment only while
 * it is shown, so the awaits wait for screens to be visible, not merely created.
 */
package com.welleno.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.welleno.android.core.ui.EditText;
import com.welleno.android.ui.main.MainActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.WorkplaceServer;

/**
 * A contact's profile offers to report them: the report screen lists the organisation's
 * compliance managers, and sending the summary posts it to them, then shows the confirmation.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportContactTest {
  @Test
  public void reportFromProfileGoesToComplianceManagers() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    server.addFeatureFlag("ENABLE_REPORT_CONTACTS");
    String samId = server.addAccount("sam@example.com", "pw-sam-1", "Sam Lee");
    String chrisId = server.addAccount("chris@example.com", "pw-chris-1", "Chris Hale");
    // Chris becomes the only compliance manager, and so the only expected recipient.
    server.addKeyContact("chris@example.com", "compliance");
    // The connection puts Sam into the signed-in user's directory.
    server.connect(AppHost.EMAIL, "sam@example.com");

    Activity main = AppHost.launch();
    ((MainActivity) main).binding.bottomNav.setSelectedItemId(AppHost.id("directoryTab"));
    View decor = main.getWindow().getDecorView();
    AppHost.await("Sam in the directory", () -> AppHost.text(decor, "Sam Lee") != null);
    // scrollTo brings Sam's name into view, and two parents up is the row whose container takes
    // the tap.
    View row = (View) AppHost.scrollTo(AppHost.text(decor, "Sam Lee"), "Sam Lee").getParent().getParent();
    AppHost.tap(decor, row.findViewById(AppHost.id("container")));
    AppHost.await("Sam's profile", () -> profile(main) != null);

    View report = profile(main).findViewById(AppHost.id("reportContact"));
    assertEquals(View.VISIBLE, report.getVisibility());
    // The button is in the layout before the contact is bound; its click is set with the contact.
    AppHost.await("the report button bound to Sam", report::hasOnClickListeners);
    report.performClick();
    AppHost.await("the report screen with the compliance manager",
        () -> shown(main, "app.report.ReportContactFragment") != null
            && AppHost.text(shown(main, "app.report.ReportContactFragment").getView(), "Chris Hale") != null);

    View screen = shown(main, "app.report.ReportContactFragment").getView();
    assertTrue(AppHost.text(screen, "Sam Lee") != null);
    // The summary field is focused by a finger, then typed into; the send button is pressed by a finger.
    EditText summary = screen.findViewById(AppHost.id("searchEdit"));
    AppHost.tap(decor, summary);
    assertTrue("the summary field focused", summary.hasFocus());
    summary.setText("Rude to visitors at the front desk");
    View send = AppHost.text(screen, "Send");
    // Send stays disabled until the summary is in.
    AppHost.await("the send button", send::isEnabled);
    AppHost.tap(decor, send);

    AppHost.await("the report at the server", () -> !server.postedFeedEvents().isEmpty());
    List<JsonObject> posts = server.postedFeedEvents();
    // Exactly one post is sent, to all managers at once.
    assertEquals(1, posts.size());
    JsonObject post = posts.get(0);
    // user_ids is a JSON array holding only Chris's id; Sam, the reported contact, is not a
    // recipient.
    assertEquals("[\"" + chrisId + "\"]", post.get("user_ids").toString());
    String text = post.getAsJsonObject("compose").get("text").getAsString();
    // The summary names the contact as "Sam Lee (" + samId + ")", followed by the typed text.
    assertTrue(text, text.contains("Sam Lee (" + samId + ")"));
    assertTrue(text, text.contains("Rude to visitors at the front desk"));
    AppHost.await("the confirmation", () -> shown(main, "app.report.ReportContactSuccessFragment") != null
        && AppHost.text(shown(main, "app.report.ReportContactSuccessFragment").getView(), "Done") != null);
  }

  private static View profile(Activity main) {
    View profile = main.findViewById(AppHost.id("coordinatorRoot"));
    // coordinatorRoot can exist while hidden, so it counts as the profile only when it is shown.
    return profile != null && profile.isShown() ? profile : null;
  }

  /** The fragment with that tag when its view shows, or null. */
  private static Fragment shown(Activity main, String tag) {
    Fragment fragment = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(tag);
    // A tagged fragment counts only with a view that is shown; otherwise the result is null.
    return fragment != null && fragment.getView() != null && fragment.getView().isShown() ? fragment : null;
  }
}
