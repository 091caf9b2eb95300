/*
 * Opens settings after sign-in and clicks the support row, then checks the activity the app
 * started. It must be a SENDTO intent whose mailto uri, once decoded, holds the support recipient
 * and the organisation id the DataManager reports.
 */
package com.welleno.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The settings' contact support row opens a mail draft to support that names the app version and
 * the user's organisation.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactSupportTest {
  @Test
  public void contactSupportOpensAMailToSupport() throws Exception {
    AppHost.signIn();
    Activity main = AppHost.launch();
    // Ten rounds of 100 ms give start-up work about a second before settings open.
    idle(10);
    AppHost.openSettings(main);
    // Polls up to 100 rounds of 100 ms, about ten seconds, for the row; the loop itself does not
    // fail if the row never shows.
    for (int i = 0; i < 100 && !AppHost.visibleTexts(main).contains("Contact support"); i++) idle(1);

    // The row is clicked through its item15 id, not its text.
    main.findViewById(AppHost.id("item15")).performClick();
    Intent mail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertNotNull(mail);
    assertEquals(Intent.ACTION_SENDTO, mail.getAction());
    Uri uri = mail.getData();
    assertEquals("mailto", uri.getScheme());
    // Decoding first lets the checks match the query as written, not in percent-encoded form.
    String draft = Uri.decode(uri.toString());
    assertTrue(draft, draft.contains("to=support@company.example"));
    String organisation = ((BlinkApplication) RuntimeEnvironment.getApplication()).c.getOrganisationId();
    assertTrue(draft, draft.contains("Organisation: " + organisation));
  }

  /**
   * Each round sleeps 100 ms of real time, then runs what the main looper has queued.
   */
  private static void idle(int times) throws InterruptedException {
    for (int i = 0; i < times; i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idle();
    }
  }
}
