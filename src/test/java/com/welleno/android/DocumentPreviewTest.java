/*
 * Drives the app end to end against a local WorkplaceServer. It signs in, adds a folder holding a
 * small PDF, syncs, and walks the hub tab to the document row. The server holds file responses
 * back, so the test can check the download notification while the transfer is still pending. It
 * then releases the file and waits for the PDF viewer to show a URI. The file at that URI must
 * match the served bytes. The notification must be gone by the end.
 */
package com.welleno.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.net.Uri;
import android.view.View;

import com.github.barteksc.pdfviewer.PDFView;
import com.welleno.android.ui.main.MainActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.WorkplaceServer;

/**
 * A PDF in a hub folder opens in the preview: the file downloads behind a notification, which goes
 * once the file is on disk, and the viewer opens the downloaded copy.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentPreviewTest {
  @Test
  public void documentRowDownloadsAndPreviewsThePdf() throws Exception {
    WorkplaceServer server = AppHost.serve();
    server.addFeatureFlag("ANDROID_FORCE_BLINK_DOWNLOADER");
    ((BlinkApplication) RuntimeEnvironment.getApplication()).c
        .loginWithPassword(AppHost.EMAIL, AppHost.PASSWORD).blockingLast();
    // The returned folder id is the parent that the document is added under.
    String policies = server.addFolder("Company", "Policies");
    // A minimal PDF body, kept so the opened file can be compared with it byte for byte.
    byte[] pdf = "%PDF-1.4\n1 0 obj << /Type /Catalog >> endobj\n%%EOF\n".getBytes(StandardCharsets.US_ASCII);
    // The id is kept to check later that the app fetched the document by it.
    String documentId = server.addDocument(policies, "Handbook.pdf", "application/pdf", pdf);
    // Holding file responses keeps the download in progress, so its notification stays up long
    // enough to be seen; it is released at the holdFiles(false) call.
    server.holdFiles(true);
    // The downloader follows the account's feature flags, which the syncs store.
    Activity main = AppHost.launchAfterSyncs(server);

    ((MainActivity) main).binding.bottomNav.setSelectedItemId(AppHost.id("hubTab"));
    // The folder row must be on screen before AppHost.text can find it to tap.
    AppHost.await("Policies shown", () -> AppHost.visibleTexts(main).contains("Policies"));
    View decor = main.getWindow().getDecorView();
    AppHost.tap(decor, AppHost.text(decor, "Policies"));
    AppHost.await("Handbook.pdf shown", () -> AppHost.visibleTexts(main).contains("Handbook.pdf"));
    AppHost.tap(decor, AppHost.text(decor, "Handbook.pdf"));

    NotificationManager notifications = main.getSystemService(NotificationManager.class);
    // Polls until a notification on the download channel appears.
    AppHost.await("download notification", () -> downloading(notifications) != null);
    // The notification names the file as the folder lists it.
    assertEquals("Downloading Handbook.pdf",
        downloading(notifications).extras.getCharSequence(Notification.EXTRA_TITLE).toString());

    server.holdFiles(false);
    // The viewer may exist before it has been handed a file, so both the view and its URI are
    // waited for.
    AppHost.await("PDF opened", () -> {
      PDFView view = AppHost.find(main.getWindow().getDecorView(), PDFView.class);
      return view != null && view.getUri() != null;
    });
    Uri opened = AppHost.find(main.getWindow().getDecorView(), PDFView.class).getUri();
    // The URI's path is read as a local file, so this also proves the viewer opened a copy on disk
    // rather than a remote address.
    assertTrue(java.util.Arrays.equals(pdf, Files.readAllBytes(new File(opened.getPath()).toPath())));
    assertTrue(server.requests().contains("GET /" + documentId));
    // Checked last, after the file is already on disk and opened.
    AppHost.await("notification gone", () -> downloading(notifications) == null);
  }

  /**
   * Returns the first posted notification on "blink_download_channel", or null if none is posted;
   * the test waits on both results, first for the notification to appear and then for it to go.
   */
  private static Notification downloading(NotificationManager manager) {
    for (Notification notification : shadowOf(manager).getAllNotifications()) {
      if ("blink_download_channel".equals(notification.getChannelId())) return notification;
    }
    return null;
  }
}
