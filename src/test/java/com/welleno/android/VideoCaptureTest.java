package com.welleno.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.view.TextureView;

import com.welleno.android.ui.base.video.capture.VideoCaptureActivity;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The video camera asks for the camera and microphone, records, previews, and hands the video back. */
@RunWith(RobolectricTestRunner.class)
public class VideoCaptureTest {
  @Test
  public void recordedVideoComesBack() throws Exception {
    AppHost.signIn();
    Activity main = AppHost.launch();
    main.startActivityForResult(new Intent(main, VideoCaptureActivity.class), 1);
    ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
    VideoCaptureActivity camera = Robolectric.buildActivity(VideoCaptureActivity.class, started.intent).setup().get();

    ShadowActivity.PermissionsRequest asked = shadowOf(camera).getLastRequestedPermission();
    assertArrayEquals(new String[] {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, asked.requestedPermissions);
    shadowOf(camera.getApplication()).grantPermissions(asked.requestedPermissions);
    camera.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
        new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

    // The preview's surface comes from the display, and the player reads the recording.
    ((TextureView) camera.findViewById(AppHost.id("previewTexture"))).setSurfaceTexture(new SurfaceTexture(0));
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    camera.findViewById(AppHost.id("close_button")).performClick();
    camera.findViewById(AppHost.id("close_button")).performClick();
    camera.findViewById(AppHost.id("capture_button")).performClick();

    assertTrue(camera.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
    Uri video = shadowOf(camera).getResultIntent().getParcelableExtra("EXTRA_URI");
    assertTrue(String.valueOf(video), video.getLastPathSegment().endsWith(".mp4"));
    try (InputStream in = main.getContentResolver().openInputStream(video)) {
      assertNotNull(in);
    }
  }
}
