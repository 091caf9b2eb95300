/*
 * Hosts a bare fragment whose ImageEditorLauncher opens the editor on a video URI and checks that
 * the started intent targets EditorActivity. It then checks that the video library panel refuses
 * to open for a fresh state handler. Finally it returns a cancelled editor result and expects the
 * host's onDataChanged to have run.
 */
package com.welleno.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ui.callbacks.EditorResult;
import app.ui.callbacks.ImageEditorLauncher;
import app.ui.callbacks.ListCallbacks;
import ly.img.android.pesdk.backend.model.EditorSDKResult;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.activity.EditorActivity;
import ly.img.android.pesdk.ui.panels.VideoLibraryToolPanel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The video editor opens on the clip; without a licence its video library stays shut, and leaving
 * the editor refreshes the list.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoEditorTest {
  /**
   * Minimal ListCallbacks host: it records whether onDataChanged ran and ignores item clicks. The
   * launcher is created with the fragment and given a callback that does nothing.
   */
  public static class Host extends Fragment implements ListCallbacks {
    boolean refreshed;
    final ImageEditorLauncher editor = new ImageEditorLauncher(this, (settings, orientation) -> { });

    @Override
    public void onDataChanged() {
      refreshed = true;
    }

    @Override
    public void onItemClick(EditorResult.Success item) {
    }
  }

  @Test
  public void unlicensedVideoLibraryStaysShut() throws Exception {
    AppHost.signIn();
    FragmentActivity main = (FragmentActivity) AppHost.launch();
    Host host = new Host();
    // commitNow attaches the fragment at once, before the launcher is bound to it.
    main.getSupportFragmentManager().beginTransaction().add(host, "video").commitNow();
    host.editor.attachView(host);

    host.editor.launchEditor(Uri.parse("content://media/video/7"));
    ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
    assertEquals(EditorActivity.class.getName(), asked.intent.getComponent().getClassName());

    // openIfEnabled reports false for a new StateHandler with nothing enabled.
    assertFalse(VideoLibraryToolPanel.openIfEnabled(new StateHandler()));

    EditorSDKResult.Builder left = new EditorSDKResult.Builder(EditorSDKResult.Status.CANCELED, new android.content.Intent());
    // A cancelled result, built as the editor returns one, still has to refresh the host's list.
    shadowOf(main).receiveResult(asked.intent, Activity.RESULT_CANCELED, left.build().getIntent());
    // Runs the queued result handling before the flag is read.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(host.refreshed);
  }
}
