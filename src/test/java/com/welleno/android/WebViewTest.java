package com.welleno.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welleno.android.ui.main.MainActivity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.WorkplaceServer;

/**
 * A micro app in a hub folder opens in the app's web view; its web links stay in it, and a mail
 * link goes out to the mail app, closing the web view.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewTest {
  private static final String APP_URL = "http://apps.workplace.localhost/time-off";

  @Test
  public void microAppOpensAndRoutesItsLinks() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    String apps = server.addFolder("Company", "Apps");
    server.addShortcut(apps, "Time off", APP_URL, false);
    Activity main = AppHost.launch();

    WebView web = openTimeOff(main);
    WebViewClient client = shadowOf(web).getWebViewClient();
    assertFalse(client.shouldOverrideUrlLoading(web, APP_URL + "/requests"));

    assertTrue(client.shouldOverrideUrlLoading(web, "mailto:hr@example.com"));
    Intent mail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, mail.getAction());
    assertEquals("mailto:hr@example.com", mail.getDataString());
    AppHost.await("web view closed", () -> {
      WebView shown = AppHost.find(main.getWindow().getDecorView(), WebView.class);
      return shown == null || !shown.isShown();
    });
  }

  @Test
  public void downloadWithoutContentDispositionOpensThePreview() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    server.addShortcut(server.addFolder("Company", "Apps"), "Time off", APP_URL, false);
    MainActivity main = (MainActivity) AppHost.launch();
    WebView web = openTimeOff(main);

    // A plain download whose response names no file, as most do.
    shadowOf(web).getDownloadListener().onDownloadStart(APP_URL + "/rota.pdf", "", null, "application/pdf", 13);
    AppHost.await("the download's preview", () -> main.getSupportFragmentManager().getFragments().stream()
        .anyMatch(fragment -> fragment instanceof app.preview.PreviewFragment));
  }

  /** Opens the hub's Apps folder and its Time off shortcut; returns the web view once the app has loaded. */
  private static WebView openTimeOff(Activity main) {
    ((MainActivity) main).binding.bottomNav.setSelectedItemId(AppHost.id("hubTab"));
    AppHost.await("Apps shown", () -> AppHost.visibleTexts(main).contains("Apps"));
    View decor = main.getWindow().getDecorView();
    AppHost.tap(decor, AppHost.text(decor, "Apps"));
    AppHost.await("Time off shown", () -> AppHost.visibleTexts(main).contains("Time off"));
    AppHost.tap(decor, AppHost.text(decor, "Time off"));

    AppHost.await("micro app loaded", () -> {
      WebView web = AppHost.find(decor, WebView.class);
      return web != null && APP_URL.equals(shadowOf(web).getLastLoadedUrl());
    });
    return AppHost.find(decor, WebView.class);
  }
}
