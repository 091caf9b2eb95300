package com.welleno.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.welleno.android.ui.main.MainActivity;
import com.welleno.android.ui.main.OrganisationTransitionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.WorkplaceServer;

/**
 * With two accounts signed in, picking the other one in the account switcher switches to it: the
 * screens close and the organisation transition opens the main screen again for that organisation.
 */
@RunWith(RobolectricTestRunner.class)
public class OrganisationTransitionTest {
  @Test
  public void switchingAccountReopensTheMainScreen() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    server.addAccount("sam@example.com", "pw-sam-1", "Sam Lee");
    BlinkApplication app = (BlinkApplication) RuntimeEnvironment.getApplication();
    app.c.loginWithPassword("sam@example.com", "pw-sam-1").blockingLast();

    Activity main = AppHost.launch();
    AppHost.openSettings(main);
    AppHost.await("settings", () -> AppHost.visibleTexts(main).contains("Switch account"));
    main.findViewById(AppHost.id("item9")).performClick();
    // Two accounts of one organisation show their names, with the environment outside production.
    String alex = AppHost.NAME + ": localhost";
    AppHost.await("both accounts", () -> AppHost.visibleTexts(main).contains(alex)
        && AppHost.visibleTexts(main).contains("Sam Lee: localhost"));

    View decor = main.getWindow().getDecorView();
    // The row takes the tap once its click listener is bound.
    AppHost.await("the account row", () -> clickable(AppHost.text(decor, alex)) != null);
    clickable(AppHost.text(decor, alex)).performClick();
    Intent[] started = new Intent[1];
    AppHost.await("the organisation transition", () ->
        (started[0] = shadowOf(app).getNextStartedActivity()) != null);
    assertEquals(OrganisationTransitionActivity.class.getName(), started[0].getComponent().getClassName());
    assertTrue(main.isFinishing());

    Activity transition = Robolectric.buildActivity(OrganisationTransitionActivity.class, started[0]).setup().get();
    Intent reopened = shadowOf(app).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), reopened.getComponent().getClassName());
    assertEquals("example.com", reopened.getStringExtra("SWITCHED_ACCOUNT_ORG_NAME"));
    assertTrue(transition.isFinishing());
  }

  /** The view, or the nearest parent of it, that has a click listener; null if none has. */
  private static View clickable(View view) {
    while (view != null && !view.hasOnClickListeners()) {
      view = view.getParent() instanceof View ? (View) view.getParent() : null;
    }
    return view;
  }
}
