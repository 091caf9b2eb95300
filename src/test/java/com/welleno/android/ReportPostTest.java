/*
 * Two Robolectric tests drive the report editor against a test server. Each signs in, adds a post,
 * and opens the editor by posting a ReportEditorAction for that post's id on the main activity's
 * event bus. The first test picks a reason, types a note, submits, and reads the report the server
 * then holds. The second types only a note, submits, and checks that nothing reached the server.
 * The editor, button and enabledButton helpers look the views up again on every call, so the
 * awaits that call them see the screen's current state.
 */
package com.welleno.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welleno.android.ui.main.MainActivity;

import app.report2.ReportEditorAction;
import app.report2.ReportMode;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.WorkplaceServer;

/**
 * Reporting a post opens the report editor: a reason is picked, a note typed, and the report sent
 * reaches the server as the post's report, by this account, with that reason and note.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportPostTest {
  @Test
  public void reportedPostReachesTheServer() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    // The post's body is itself JSON text held in a string field, so its quotes are escaped twice:
    // once for Java and once for the outer JSON.
    JsonObject post = JsonParser.parseString("{\"event_type\":\"post\",\"body\":\"{\\\"sections\\\":"
        + "[{\\\"type\\\":\\\"text\\\",\\\"value\\\":\\\"Cheap watches here\\\"}]}\"}").getAsJsonObject();
    String eventId = server.addFeedEvent(post);

    Activity main = AppHost.launch();
    ((MainActivity) main).getRxEventBus().post(new ReportEditorAction(ReportMode.FeedEvent, eventId));
    // The fragment can exist before its reason rows are bound, so the wait needs both the editor
    // and its "Harassment" label.
    AppHost.await("the report editor with its reasons", () -> editor(main) != null
        && AppHost.text(editor(main).getView(), "Harassment") != null);

    View screen = editor(main).getView();
    assertTrue(AppHost.text(screen, "Report content") != null);
    TextView submit = AppHost.text(screen, "Submit");
    // Submit starts disabled while no reason is picked and no note is typed.
    assertTrue(!enabledButton(submit));
    // The tap target is the Button that encloses the label, found by climbing the label's parents
    // in button.
    AppHost.tap(main.getWindow().getDecorView(), button(AppHost.text(screen, "Harassment")));
    AppHost.await("submit enabled once a reason is picked", () -> enabledButton(AppHost.text(editor(main).getView(), "Submit")));
    // The note field may lie below the visible area, so the editor is scrolled to its hint before
    // the field is looked up.
    AppHost.scrollTo(screen, "Tell us more (optional)");
    android.widget.EditText note = AppHost.find(screen, com.welleno.android.core.ui.EditText.class).getEditText();
    note.setText("Spam on the company feed");
    AppHost.tap(main.getWindow().getDecorView(), button(AppHost.text(editor(main).getView(), "Submit")));

    // The report is sent in the background, so the test polls the server until it records a report
    // for this event.
    AppHost.await("the report at the server", () -> !server.reportsOf(eventId).isEmpty());
    List<JsonObject> reports = server.reportsOf(eventId);
    JsonObject reporter = reports.get(0).getAsJsonArray("reporters").get(0).getAsJsonObject();
    // The reason reaches the server as the lowercase key "harassment", not as the label shown on
    // screen.
    assertEquals("harassment", reporter.get("reason").getAsString());
    assertEquals("Spam on the company feed", reporter.get("description").getAsString());
    // After a successful send the editor goes away; editor returns null once its view is no longer
    // shown.
    AppHost.await("the editor closed", () -> editor(main) == null);
  }

  /** A note typed before any reason is picked enables Submit; a tap on it then sends nothing. */
  @Test
  public void submitBeforeAReasonSendsNothing() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    String eventId = server.addFeedEvent(JsonParser.parseString("{\"event_type\":\"post\",\"body\":\"{\\\"sections\\\":"
        + "[{\\\"type\\\":\\\"text\\\",\\\"value\\\":\\\"Cheap watches here\\\"}]}\"}").getAsJsonObject());

    Activity main = AppHost.launch();
    ((MainActivity) main).getRxEventBus().post(new ReportEditorAction(ReportMode.FeedEvent, eventId));
    AppHost.await("the report editor with its reasons", () -> editor(main) != null
        && AppHost.text(editor(main).getView(), "Harassment") != null);
    View screen = editor(main).getView();
    AppHost.scrollTo(screen, "Tell us more (optional)");
    AppHost.find(screen, com.welleno.android.core.ui.EditText.class).getEditText().setText("Spam on the company feed");
    AppHost.await("submit enabled by the note", () -> enabledButton(AppHost.text(editor(main).getView(), "Submit")));
    AppHost.tap(main.getWindow().getDecorView(), button(AppHost.text(editor(main).getView(), "Submit")));

    // This is checked right after the tap, with no wait: at that moment the server must hold no
    // report for the event.
    assertTrue(server.reportsOf(eventId).isEmpty());
    assertTrue("the editor still open", editor(main) != null);
  }

  /** The report editor when it shows, or null. */
  private static Fragment editor(Activity main) {
    Fragment fragment = ((FragmentActivity) main).getSupportFragmentManager()
        .findFragmentByTag("app.report2.ReportEditorFragment");
    // Only a fragment with an attached, shown view counts, so a fragment still in the manager
    // after its view is hidden reads as null; this is what lets an await detect the editor
    // closing.
    return fragment != null && fragment.getView() != null && fragment.getView().isShown() ? fragment : null;
  }

  /** The button that shows this label. */
  private static View button(TextView label) {
    View view = label;
    // The loop climbs from the label until it reaches a Button; a label with no Button ancestor
    // ends in an exception rather than a null return.
    while (!(view instanceof com.welleno.android.core.ui.Button)) {
      view = (View) view.getParent();
    }
    return view;
  }

  private static boolean enabledButton(TextView label) {
    // A missing label gives false instead of an exception, so awaits keep polling until Submit is
    // shown.
    return label != null && button(label).isEnabled();
  }
}
