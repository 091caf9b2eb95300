/*
 * Two tests reach the QR code tab of the login host in the same way. Each launches the app, clicks
 * getStartedButton, builds by hand the activity that was asked for (Robolectric only records it)
 * and taps the "QR code" segment. The first test places an invite URL through
 * BarcodeScanning.placeInView, feeds two frames 1.5 s apart and expects the secure-account screen
 * plus a server lookup of the invite code. The second test switches to typing the code and checks
 * that the field is still there after the activity is stopped and restarted. frame builds the
 * minimal ImageProxy the analyzer is fed, with only a timestamp that varies.
 */
package com.welleno.android;

import static com.welleno.android.AppHost.id;
import static com.welleno.android.AppHost.segment;
import static com.welleno.android.AppHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.ImageFormat;
import android.os.Looper;
import android.view.View;

import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.view.PreviewView;

import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.welleno.android.ui.login.LoginHostActivity;
import com.welleno.android.ui.login.importcode.contactdetails.SecureAccountActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.WorkplaceServer;

/** An invite's QR code, held in front of the camera on the QR code tab, signs its account in. */
@RunWith(RobolectricTestRunner.class)
public class QrCodeLoginTest {

  @Test
  public void scannedInviteQrCodeOpensTheSecureAccountScreen() throws Exception {
    WorkplaceServer server = AppHost.serve();
    String code = server.addImportedAccount("Sam Imported");
    // Camera permission is granted before launch, since the QR code tab shows a camera preview.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    AppHost.launch().findViewById(id("getStartedButton")).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // getNextStartedActivity removes the intent from Robolectric's queue; the host activity is
    // then built from it.
    Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    Activity host = Robolectric.buildActivity(LoginHostActivity.class, next).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    tap(host.findViewById(id("tabs")), segment(host, "QR code"));

    BarcodeScanning.placeInView("https://invites.example/invite/" + code);
    PreviewView preview = host.findViewById(id("camera_preview"));
    // The first sighting starts the clock; the code is read once it stays in view for over a second.
    preview.getController().analyzeFrame(frame(0L));
    // 1,500,000,000 ns is 1.5 s after the first frame, past the one-second hold.
    preview.getController().analyzeFrame(frame(1_500_000_000L));
    // Polls for up to 200 × 50 ms = 10 s. peekNextStartedActivity leaves the intent queued so that
    // it can be read below.
    for (int i = 0; i < 200 && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }

    next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(SecureAccountActivity.class.getName(), next.getComponent().getClassName());
    // The invite code must be looked up on the server, not only read from the URL.
    assertTrue(server.requests().contains("GET /import/" + code));
  }

  @Test
  public void typedCodeFieldStaysWhenTheAppReturns() throws Exception {
    AppHost.serve();
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    AppHost.launch().findViewById(id("getStartedButton")).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    ActivityController<LoginHostActivity> controller = Robolectric.buildActivity(LoginHostActivity.class, next).setup();
    Activity host = controller.get();
    shadowOf(Looper.getMainLooper()).idle();
    tap(host.findViewById(id("tabs")), segment(host, "QR code"));
    View decor = host.getWindow().getDecorView();
    // Tapping the scanning prompt swaps the camera for the typed-code field.
    tap(decor, AppHost.text(decor, "Scanning. Type the code instead"));
    // The visible texts are the failure message, to show what was on screen instead.
    assertNotNull(AppHost.visibleTexts(host).toString(), AppHost.text(decor, "Enter your code"));

    // The user leaves for another app, e.g. to copy the code, and comes back.
    controller.pause().stop();
    // restart, start and resume is the path the system takes when a stopped activity comes back to
    // the front.
    controller.restart().start().resume();
    shadowOf(Looper.getMainLooper()).idle();
    assertNotNull(AppHost.visibleTexts(host).toString(), AppHost.text(decor, "Enter your code"));
  }

  /**
   * 640 × 480 in YUV_420_888 with no planes, so no pixel data is passed; the timestamp from
   * ImageInfo is what the hold check reads, and close does nothing.
   */
  private static ImageProxy frame(long timestampNanos) {
    return new ImageProxy() {
      @Override public int getWidth() { return 640; }
      @Override public int getHeight() { return 480; }
      @Override public int getFormat() { return ImageFormat.YUV_420_888; }
      @Override public PlaneProxy[] getPlanes() { return new PlaneProxy[0]; }
      @Override public ImageInfo getImageInfo() { return () -> timestampNanos; }
      @Override public void close() { }
    };
  }
}
