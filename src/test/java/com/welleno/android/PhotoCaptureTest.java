/*
 * Runs the camera path of PhotoCapturePresenter with a bare fragment as its view, where Host
 * records the Uri handed to onPicked. The test catches the image-capture intent that the
 * permission request starts, writes a small PNG where that intent asks for output, and returns
 * RESULT_OK. It then checks that the same Uri arrived and lies in an Orbit folder under the app's
 * external pictures directory.
 */
package com.welleno.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.camera.PhotoCapturePresenter;
import app.imageeditor.ImageEditorPresenter;
import app.camera.PickerView;
import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** With the camera allowed, the photo the camera saves is shown. */
@RunWith(RobolectricTestRunner.class)
public class PhotoCaptureTest {
  public static class Host extends Fragment implements PickerView {
    /**
     * Null until onPicked is called.
     */
    Uri photo;
    final PhotoCapturePresenter camera = new PhotoCapturePresenter(this, false,
        new ImageEditorPresenter(this, (settings, orientation) -> { }));

    @Override
    public void onPickStarted() {
    }

    @Override
    public void onPickFailed() {
    }

    @Override
    public void onPickCancelled() {
    }

    @Override
    public void onPicked(Uri uri) {
      photo = uri;
    }
  }

  @Test
  public void capturedPhotoIsShown() throws Exception {
    AppHost.signIn();
    FragmentActivity main = (FragmentActivity) AppHost.launch();
    shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    Host host = new Host();
    // commitNow attaches the fragment at once, before the presenter is given it as its view.
    main.getSupportFragmentManager().beginTransaction().add(host, "camera").commitNow();
    host.camera.attachView(host);

    host.camera.requestCameraPermission();
    ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
    assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.intent.getAction());
    Uri target = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    // Writes the 40 by 30 image at the Uri's path, where the presenter expects the saved photo.
    try (FileOutputStream out = new FileOutputStream(new File(target.getPath()))) {
      Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    // The result Intent is empty: the photo is the file at EXTRA_OUTPUT, not data in the result.
    shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, new Intent());
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals(target, host.photo);
    assertEquals(main.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES).getPath()
        + "/Orbit", new File(target.getPath()).getParent());
  }
}
