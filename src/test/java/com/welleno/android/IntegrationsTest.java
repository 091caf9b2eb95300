package com.welleno.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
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

    // The app bar's back button, pressed by a finger, offers the back press to the page first.
    View decor = main.getWindow().getDecorView();
    WebView web = AppHost.find(decor, WebView.class);
    AppHost.tap(decor, ((View) web.getParent()).findViewById(AppHost.id("backButton")));
    String script = shadowOf(web).getLastEvaluatedJavascript();
    assertTrue(String.valueOf(script), script != null && script.contains("window.appHeader.onBack()"));
  }
}
