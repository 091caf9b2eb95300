package com.welleno.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import app.microapp.MicroAppBridge;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welleno.android.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.WorkplaceServer;

/**
 * A mandatory read's page, a micro app in a hub folder, opens in the web view; when the page says
 * the read is done, the app's mark-read dialog marks it read on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class MandatoryReadTest {
  private static final String PAGE_URL = "http://apps.workplace.localhost/code-of-conduct";

  @Test
  public void mandatoryReadIsMarkedRead() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    JsonObject read = JsonParser.parseString("{\"entity_type\":\"full_entity\",\"name\":\"Conduct\","
        + "\"is_folder\":false,\"mandatory_read\":{\"created_at\":\"2026-01-05T09:00:00.000Z\"}}").getAsJsonObject();
    String id = server.addMandatoryRead(read);
    String apps = server.addFolder("Company", "Apps");
    server.addShortcut(apps, "Code of conduct", PAGE_URL, false);
    Activity main = AppHost.launch();
    View decor = main.getWindow().getDecorView();

    ((MainActivity) main).binding.bottomNav.setSelectedItemId(AppHost.id("hubTab"));
    AppHost.await("Apps shown", () -> AppHost.text(decor, "Apps") != null);
    AppHost.tap(decor, AppHost.text(decor, "Apps"));
    AppHost.await("the read shown", () -> AppHost.text(decor, "Code of conduct") != null);
    AppHost.tap(decor, AppHost.text(decor, "Code of conduct"));
    AppHost.await("the page", () -> {
      WebView web = AppHost.find(decor, WebView.class);
      return web != null && PAGE_URL.equals(shadowOf(web).getLastLoadedUrl());
    });

    // The page tells the app, through its bridge, that it has been read.
    ((MicroAppBridge) shadowOf(AppHost.find(decor, WebView.class)).getJavascriptInterface("android"))
        .onMarkReadMandatoryRead(id);
    AppHost.await("the mark read", () -> server.mandatoryReadMarkedAt(id) != null);
    assertTrue(server.requests().contains("POST /folders/" + id + "/mark-read"));
  }
}
