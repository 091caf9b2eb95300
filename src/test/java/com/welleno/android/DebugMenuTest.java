/*
 * A single test starts a fake server, routes the default proxy selector through it, and walks from
 * the start screen into the login host activity's email tab. Typing the trigger text opens an
 * alert dialog listing environments, and the test picks the localhost entry. It then checks the
 * environment the app reports and the on-screen banner, submits a real email, and polls until the
 * server logs the login-methods request. The main looper is idled after each step because posted
 * work, such as starting activities or showing dialogs, does not run until it is.
 */
package com.welleno.android;

import static com.welleno.android.AppHost.find;
import static com.welleno.android.AppHost.id;
import static com.welleno.android.AppHost.segment;
import static com.welleno.android.AppHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.welleno.android.ui.login.LoginHostActivity;

import java.net.ProxySelector;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import server.WorkplaceServer;

/** Typing "debugmenu" in the email field opens the environment switch; the app then talks to the one picked. */
@RunWith(RobolectricTestRunner.class)
public class DebugMenuTest {

  @Test
  public void debugMenuSwitchesTheServerEnvironment() throws Exception {
    // The server is reachable, but the app starts on its production environment.
    WorkplaceServer server = WorkplaceServer.start(AppHost.EMAIL, AppHost.PASSWORD, AppHost.NAME);
    // HTTP clients that consult the JVM default selector are routed to the test server, so picking
    // localhost later reaches it.
    ProxySelector.setDefault(server.proxySelector());
    AppHost.launch().findViewById(id("getStartedButton")).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // Robolectric records the started intent without launching it, so the login host is built from
    // that intent by hand.
    Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    Activity host = Robolectric.buildActivity(LoginHostActivity.class, next).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    tap(host.findViewById(id("tabs")), segment(host, "Email"));

    EditText email = find(host.findViewById(id("input_field")), EditText.class);
    email.setText("debugmenu");
    shadowOf(Looper.getMainLooper()).idle();
    AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
    assertTrue(menu.isShowing());
    // The item is chosen by its label's index rather than a fixed position, so the order of
    // entries in the menu does not matter.
    shadowOf(menu).clickOnItem(Arrays.asList(shadowOf(menu).getItems()).indexOf("localhost"));
    shadowOf(Looper.getMainLooper()).idle();

    // After the pick, the application must report localhost as its environment, and the login
    // screen must show it too.
    assertEquals("localhost", ((BlinkApplication) RuntimeEnvironment.getApplication()).c.getEnvironment());
    assertTrue(AppHost.visibleTexts(host).contains("Environment: localhost"));
    // The trigger text is replaced with the real email so that the secondary button submits an
    // address the server knows.
    email.setText(AppHost.EMAIL);
    shadowOf(Looper.getMainLooper()).idle();
    host.findViewById(id("secondary_button")).performClick();
    // Polls at most 200 times, 50 ms apart (about 10 s), idling the looper so responses handed to
    // the main thread can go on to the next request.
    for (int i = 0; i < 200 && !server.requests().contains("GET /login-methods"); i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertTrue(server.requests().toString(), server.requests().contains("GET /login-methods"));
  }
}
