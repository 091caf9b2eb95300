package com.welleno.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The settings' about row opens help and support, which names the app in its rows and offers the
 * account's support to a signed-in user; its close button leaves it, and its licences row opens the
 * bundled licences page.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {
  @Test
  public void aboutOpensHelpAndItsLicences() throws Exception {
    AppHost.signIn();
    Activity main = AppHost.launch();
    AppHost.openSettings(main);
    AppHost.await("settings", () -> AppHost.visibleTexts(main).contains("About"));
    main.findViewById(AppHost.id("item17")).performClick();
    View decor = main.getWindow().getDecorView();

    AppHost.await("help and support", () -> AppHost.visibleTexts(main).contains("Help & support"));
    assertTrue(AppHost.visibleTexts(main).toString(), AppHost.visibleTexts(main).contains("Send feedback"));
    assertTrue(AppHost.visibleTexts(main).toString(), AppHost.visibleTexts(main).contains("Delete account"));
    assertTrue(AppHost.visibleTexts(main).toString(),
        AppHost.visibleTexts(main).stream().anyMatch(text -> text.startsWith("Rate ")));

    // A finger on the app bar's close button leaves help for the settings.
    AppHost.tap(decor, main.findViewById(AppHost.id("close_button")));
    AppHost.await("settings again", () -> !AppHost.visibleTexts(main).contains("Help & support")
        && AppHost.visibleTexts(main).contains("About"));

    main.findViewById(AppHost.id("item17")).performClick();
    AppHost.await("help and support again", () -> AppHost.visibleTexts(main).contains("Help & support"));
    AppHost.text(decor, "Open source licences").performClick();
    AppHost.await("licences page", () -> {
      WebView web = AppHost.find(main.getWindow().getDecorView(), WebView.class);
      return web != null && "file:///android_asset/open_source_licenses.html".equals(shadowOf(web).getLastLoadedUrl());
    });
  }
}
