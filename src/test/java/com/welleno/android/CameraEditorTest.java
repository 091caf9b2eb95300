/*
 * Drives a camera presenter built over the photo editor host, with Robolectric's recorded activity
 * starts and results standing in for the camera and the editor. The test grants the camera
 * permission, adds the host fragment and writes a bitmap to the camera's output uri. It then
 * returns a camera result and checks the orientation and the editor's load source. Last, it
 * returns an export result and checks the host's result.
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

import androidx.fragment.app.FragmentActivity;

import app.camera.PhotoCapturePresenter;
import app.imageeditor.ImageEditorResult;
import app.util.Orientation;
import java.io.File;
import java.io.OutputStream;
import ly.img.android.pesdk.backend.model.EditorSDKResult;
import ly.img.android.pesdk.backend.model.state.LoadSettings;
import ly.img.android.pesdk.backend.model.state.manager.SettingsList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** A photo taken to be edited opens in the editor, set up for its orientation, and the edit comes back. */
@RunWith(RobolectricTestRunner.class)
public class CameraEditorTest {
  /**
   * Inherits from PhotoEditorTest.Host, whose editor, orientation and result fields the test
   * reads. The presenter gets this host and that same editor.
   */
  public static class Host extends PhotoEditorTest.Host {
    final PhotoCapturePresenter camera = new PhotoCapturePresenter(this, true, editor);
  }

  @Test
  public void takenPhotoIsEdited() throws Exception {
    AppHost.signIn();
    FragmentActivity main = (FragmentActivity) AppHost.launch();
    shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    Host host = new Host();
    // commitNow adds the host synchronously, before attachView and the camera request use it.
    main.getSupportFragmentManager().beginTransaction().add(host, "camera").commitNow();
    host.editor.attachView(host);

    host.camera.requestCameraPermission();
    ShadowActivity.IntentForResult camera = shadowOf(main).getNextStartedActivityForResult();
    Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    // Nothing captures a photo, so the test fills the output uri itself. A 40 by 30 image is wider
    // than it is tall, which is the case the Landscape assertion below expects.
    try (OutputStream out = main.getContentResolver().openOutputStream(photo)) {
      Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
    // Idling the main looper runs the work that the result posted, before the assertions read the
    // host.
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals(Orientation.Landscape, host.orientation);
    ShadowActivity.IntentForResult editor = shadowOf(main).getNextStartedActivityForResult();
    SettingsList handed = editor.intent.getParcelableExtra("SETTINGS_LIST");
    assertEquals(photo, handed.getSettingsModel(LoadSettings.class).getSource());

    // The edited file is never written; only its uri travels back in the result.
    Uri edited = Uri.fromFile(new File(main.getCacheDir(), "edited.jpg"));
    EditorSDKResult.Builder done = new EditorSDKResult.Builder(EditorSDKResult.Status.EXPORT_DONE, new Intent());
    done.setSourceUri(photo);
    done.setResultUri(edited);
    // The export intent is delivered as the result of the editor start recorded above, so it
    // reaches the same request.
    shadowOf(main).receiveResult(editor.intent, Activity.RESULT_OK, done.build().getIntent());
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(new ImageEditorResult(photo, edited), host.result);
  }
}
