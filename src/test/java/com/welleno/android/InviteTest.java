/*
 * One Robolectric test seeds a notification whose client action is an invites link, opens the
 * notifications by posting BellClickEvent on the activity's event bus, and taps the notification.
 * It then finds the invite fragment by its tag, checks the first field's hint and the screen's
 * title, and submits an invalid and then a valid address with the fab. Invites are read from the
 * server under the signed-in user's email. invite looks the fragment up again on each call, so it
 * returns null until the screen has opened.
 */
package com.welleno.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import actions.BellClickEvent;
import androidx.fragment.app.Fragment;
import app.invite2.InvitePeopleFragment;
import com.google.gson.JsonObject;
import com.welleno.android.core.ui.base.activity.BaseActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.WorkplaceServer;

/**
 * A notification whose client action opens the invites takes the user to the invite people
 * screen, titled as such; an invalid address shows its error under the field and invites no one,
 * the next edit hides the error, and a valid address is invited at the server.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {
  @Test
  public void inviteAnEmail() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    JsonObject event = new JsonObject();
    event.addProperty("message", "Invite your team");
    event.addProperty("event_type", "invites");
    event.addProperty("client_action", "blink://invites?action=open");
    server.addNotification(event);
    BaseActivity main = (BaseActivity) AppHost.launch();

    main.rxEventBus.post(BellClickEvent.INSTANCE);
    View decor = main.getWindow().getDecorView();
    AppHost.await("the notification", () -> AppHost.text(decor, "Invite your team") != null);
    AppHost.tap(decor, AppHost.text(decor, "Invite your team"));

    AppHost.await("the invite screen", () -> invite(main) != null && invite(main).getView() != null);
    // The first EditText under contentLayout is taken as the address field.
    EditText first = AppHost.find(invite(main).getView().findViewById(AppHost.id("contentLayout")), EditText.class);
    assertEquals("Email address", String.valueOf(first.getHint()));
    TextView title = invite(main).getView().findViewById(AppHost.id("title"));
    // Title and error are compared with the app's string resources, not with literal text.
    assertEquals(main.getString(directory.ui.R.string.invite_people), title.getText().toString());
    String invalid = main.getString(directory.ui.R.string.invalid_email);
    first.setText("not an address");
    AppHost.tap(decor, invite(main).getView().findViewById(AppHost.id("fab")));
    // These checks run right after the tap with no wait, so the error must appear within the tap
    // itself.
    assertNotNull(AppHost.text(decor, invalid));
    assertTrue(server.invitesOf(AppHost.EMAIL).isEmpty());
    first.setText("new.hire@example.com");
    // Editing the text alone, without another tap, has to hide the error.
    assertNull(AppHost.text(decor, invalid));
    AppHost.tap(decor, invite(main).getView().findViewById(AppHost.id("fab")));

    AppHost.await("the invite", () -> !server.invitesOf(AppHost.EMAIL).isEmpty());
    // Exactly one invite was sent, and it carries the valid address.
    assertEquals(List.of("new.hire@example.com"), server.invitesOf(AppHost.EMAIL));
  }

  private static Fragment invite(BaseActivity main) {
    return main.getSupportFragmentManager().findFragmentByTag(InvitePeopleFragment.Companion.getTAG());
  }
}
