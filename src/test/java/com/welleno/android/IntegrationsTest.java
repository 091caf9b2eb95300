package com.welleno.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The settings' Integrations row opens the web app's integrations page in the app's web view. */
@RunWith(RobolectricTestRunner.class)
public class IntegrationsTest {
  @Test
  public void integrationsRowOpensItsPage() throws Exception {
    AppHost.signIn();
    Activity main = AppHost.launch();
    AppHost.openSettings(main);
    AppHost.await("the integrations row", () -> AppHost.text(main.getWindow().getDecorView(), "Integrations") != null);

    main.findViewById(AppHost.id("item12")).performClick();
    AppHost.await("the integrations page", () -> {
      WebView web = AppHost.find(main.getWindow().getDecorView(), WebView.class);
      return web != null && web.isShown()
          && "http://workplace.localhost/web/#/configure-integrations".equals(shadowOf(web).getLastLoadedUrl());
    });
  }
}
