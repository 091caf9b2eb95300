/*
 * Adds a bare fragment holding a SingleFilePickerPresenter to the launched main screen, asks it to
 * pick images and videos, and checks that the system photo picker was started for a result. It
 * then answers with a URI to a file ending in .mp4, idles, and reads the SETTINGS_LIST extra of
 * the next started-for-result intent, expecting the class Bf.b_2 and the picked URI as its load
 * source.
 */
package com.welleno.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.imageeditor.ImageEditorPresenter;
import app.ui.callbacks.ImageEditorLauncher;
import java.io.File;
import ly.img.android.pesdk.backend.model.state.LoadSettings;
import ly.img.android.pesdk.backend.model.state.manager.SettingsList;
import picker.PickerType;
import picker.SingleFilePickerPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** A video picked with the system photo picker opens in the video editor. */
@RunWith(RobolectricTestRunner.class)
public class MediaPickerTest {
  /**
   * The fragment gives the presenter something to register with; both editor callbacks do nothing.
   */
  public static class Host extends Fragment {
    final SingleFilePickerPresenter picker = new SingleFilePickerPresenter(this, true, true,
        new ImageEditorPresenter(this, (settings, orientation) -> { }),
        new ImageEditorLauncher(this, (settings, orientation) -> { }));
  }

  @Test
  public void pickedVideoOpensVideoEditor() throws Exception {
    AppHost.signIn();
    FragmentActivity main = (FragmentActivity) AppHost.launch();
    // Maps the .mp4 extension to video/mp4 in the test's MimeTypeMap, so the picked URI's type can
    // be found from its name.
    shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4");
    Host host = new Host();
    // commitNow attaches the fragment at once, before pick starts activities through it.
    main.getSupportFragmentManager().beginTransaction().add(host, "picker").commitNow();

    host.picker.pick(PickerType.ImageAndVideo.INSTANCE);
    ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
    assertEquals(MediaStore.ACTION_PICK_IMAGES, asked.intent.getAction());
    // The file is never created; only its URI travels through the result.
    Uri video = Uri.fromFile(new File(main.getCacheDir(), "clip.mp4"));
    shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(video));
    shadowOf(Looper.getMainLooper()).idle();

    ShadowActivity.IntentForResult editor = shadowOf(main).getNextStartedActivityForResult();
    SettingsList settings = editor.intent.getParcelableExtra("SETTINGS_LIST");
    assertEquals(Bf.b_2.class, settings.getClass());
    assertEquals(video, settings.getSettingsModel(LoadSettings.class).getSource());
  }
}
