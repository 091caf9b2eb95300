package com.welleno.android;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.google.gson.JsonParser;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.WorkplaceServer;

/** Signed in, the app opens on the home tab: its rows show the server's teams, and its featured post in the trending row. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
  @Test
  public void homeRowsShowServerData() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    server.addGroup(JsonParser.parseString(
        "{\"display_name\":\"Design Team\",\"type\":\"standard\",\"is_member\":true}").getAsJsonObject());
    server.addFeedEvent(JsonParser.parseString("{\"event_type\":\"post\",\"is_featured\":true,"
        + "\"body\":\"{\\\"sections\\\":[{\\\"type\\\":\\\"text\\\",\\\"value\\\":\\\"Summer party on Friday\\\"}]}\"}")
        .getAsJsonObject());
    Activity main = AppHost.launch();
    List<String> texts = AppHost.visibleTexts(main);
    for (int i = 0; i < 100 && !(texts.contains("Design Team") && texts.contains("Summer party on Friday")); i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idle();
      texts = AppHost.visibleTexts(main);
    }
    assertTrue(texts.toString(), texts.contains("Design Team"));
    assertTrue(texts.toString(), texts.contains("Summer party on Friday"));
    // The row of the user's own teams is titled Groups.
    View teams = AppHost.row((View) AppHost.row(AppHost.text(main.getWindow().getDecorView(), "Design Team")).getParent());
    assertNotNull(AppHost.text(teams, "Groups"));
  }

  /** The drawer, opened from the home toolbar's image, closes at a tap outside it. */
  @Test
  public void drawerClosesAtATapOutsideIt() throws Exception {
    AppHost.signIn();
    Activity main = AppHost.launch();
    AppHost.openDrawer(main);
    AppHost.tap(main.getWindow().getDecorView(), main.findViewById(AppHost.id("bottomNav")));
    AppHost.await("the drawer closed", () -> !main.findViewById(AppHost.id("navHeader")).isShown());
  }

  /** Back with the drawer open closes the drawer, and the screen stays; the next back is the screen's. */
  @Test
  public void backClosesTheOpenDrawer() throws Exception {
    AppHost.signIn();
    Activity main = AppHost.launch();
    AppHost.openDrawer(main);
    View decor = main.getWindow().getDecorView();
    decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(main.findViewById(AppHost.id("navHeader")).isShown());
    assertFalse(main.isFinishing());
    decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    assertTrue(main.isFinishing());
  }
}
