package com.welleno.android;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonParser;
import com.welleno.android.ui.main.MainActivity;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.WorkplaceServer;

/**
 * The organisation's content policy asks for a newer Android than the device runs: a protected
 * hub document does not open, and the protected-content notice shows instead.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentPolicyTest {
  @Test
  public void protectedDocumentStaysShutBelowThePolicysMinimumOs() throws Exception {
    assertProtectedDocumentStaysShut("99");
  }

  /** Android 15 (SDK level 35) is below a policy asking for Android 16, though 35 is above 16. */
  @Test
  public void protectedDocumentStaysShutOnTheMajorVersionBeforeThePolicys() throws Exception {
    assertProtectedDocumentStaysShut("16");
  }

  /** Opens a protected document under a policy asking for the given Android version; it stays shut. */
  private static void assertProtectedDocumentStaysShut(String minAndroid) throws Exception {
    WorkplaceServer server = AppHost.serve();
    server.setContentPolicy(JsonParser.parseString(
        "{\"biometrics_enforced\":false,\"min_os\":{\"android\":\"" + minAndroid + "\"}}").getAsJsonObject());
    String policies = server.addFolder("Company", "Policies");
    String documentId = server.addDocument(policies, "Handbook.pdf", "application/pdf",
        "%PDF-1.4\n%%EOF\n".getBytes(StandardCharsets.US_ASCII));
    server.protectDocument(documentId);
    ((BlinkApplication) RuntimeEnvironment.getApplication()).c.loginWithPassword(AppHost.EMAIL, AppHost.PASSWORD).blockingLast();
    Activity main = AppHost.launch();

    ((MainActivity) main).binding.bottomNav.setSelectedItemId(AppHost.id("hubTab"));
    AppHost.await("Policies shown", () -> AppHost.visibleTexts(main).contains("Policies"));
    View decor = main.getWindow().getDecorView();
    AppHost.tap(decor, AppHost.text(decor, "Policies"));
    AppHost.await("Handbook.pdf shown", () -> AppHost.visibleTexts(main).contains("Handbook.pdf"));
    AppHost.tap(decor, AppHost.text(decor, "Handbook.pdf"));

    AppHost.await("the protected-content notice", () -> AppHost.visibleTexts(main).contains("Protected content"));
    assertFalse(server.requests().contains("GET /" + documentId));
  }
}
