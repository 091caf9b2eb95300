/*
 * Checks that launching the image editor on a picture reports the picture's orientation through
 * the presenter's settings callback, starts the editor activity for a result with the picture as
 * its load source, and that an export-done result handed back to the activity reaches the view as
 * a source and edited pair. The Host fragment both owns the presenter and acts as its view,
 * recording what each callback gives it for the assertions.
 */
package com.welleno.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.imageeditor.ImageEditorPresenter;
import app.imageeditor.ImageEditorResult;
import app.imageeditor.ImageEditorView;
import app.util.Orientation;
import java.io.File;
import java.io.FileOutputStream;
import ly.img.android.pesdk.backend.model.EditorSDKResult;
import ly.img.android.pesdk.backend.model.state.LoadSettings;
import ly.img.android.pesdk.backend.model.state.manager.SettingsList;
import ly.img.android.pesdk.ui.activity.EditorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The photo editor opens on the picture, set up for its orientation, and its export comes back. */
@RunWith(RobolectricTestRunner.class)
public class PhotoEditorTest {
  /**
   * A fragment with no layout, added to the launched activity so the presenter can start the
   * editor for a result through it; orientation and result stay null until the callbacks set them.
   */
  public static class Host extends Fragment implements ImageEditorView {
    Orientation orientation;
    ImageEditorResult result;
    /**
     * The settings callback ignores the settings and keeps only the orientation, which the test
     * asserts after the launch.
     */
    final ImageEditorPresenter editor =
        new ImageEditorPresenter(this, (settings, orientation) -> this.orientation = orientation);

    @Override
    public void showResult(ImageEditorResult result) {
      this.result = result;
    }
  }

  @Test
  public void editedPhotoComesBack() throws Exception {
    AppHost.signIn();
    FragmentActivity main = (FragmentActivity) AppHost.launch();
    Host host = new Host();
    // commitNow attaches the fragment at once, so it is in the activity before the presenter
    // launches the editor through it.
    main.getSupportFragmentManager().beginTransaction().add(host, "editor").commitNow();
    host.editor.attachView(host);

    File file = new File(main.getCacheDir(), "portrait.png");
    try (FileOutputStream out = new FileOutputStream(file)) {
      // The bitmap is 30 wide and 40 high, taller than wide, which is why Portrait is the expected
      // orientation.
      Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    Uri photo = Uri.fromFile(file);
    host.editor.launchEditor(photo);
    assertEquals(Orientation.Portrait, host.orientation);
    // Robolectric records activities started for a result instead of running them, so the next one
    // recorded is the editor launch.
    ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
    assertEquals(EditorActivity.class.getName(), asked.intent.getComponent().getClassName());
    SettingsList handed = asked.intent.getParcelableExtra("SETTINGS_LIST");
    assertEquals(photo, handed.getSettingsModel(LoadSettings.class).getSource());

    Uri edited = Uri.fromFile(new File(main.getCacheDir(), "edited.jpg"));
    EditorSDKResult.Builder done = new EditorSDKResult.Builder(EditorSDKResult.Status.EXPORT_DONE, new android.content.Intent());
    done.setSourceUri(photo);
    done.setResultUri(edited);
    // Hands the recorded intent back with RESULT_OK and the editor's export result, as the editor
    // would on finishing.
    shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, done.build().getIntent());
    // Runs the main-looper tasks the result delivery posts, so showResult has run before the
    // assertion below.
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals(new ImageEditorResult(photo, edited), host.result);
  }
}
