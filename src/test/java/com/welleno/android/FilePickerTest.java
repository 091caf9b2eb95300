/*
 * Drives a file pick through a throwaway fragment host. The test starts the pick, answers the
 * system's open-document request itself with a local file, and then reads the result the host was
 * given. The host both owns the picker and receives its callback, so it is added to the activity
 * and attached to the picker before any pick starts.
 */
package com.welleno.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import files.FilePickerResult;
import files.FilePickerView;
import files.SingleFilePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** A file picked in the system document picker comes back as a copy in the app's file cache. */
@RunWith(RobolectricTestRunner.class)
public class FilePickerTest {
  /**
   * Fragment that owns the picker and keeps the last result delivered to it; the test reads result
   * only after the main looper has idled.
   */
  public static class Host extends Fragment implements FilePickerView {
    final SingleFilePicker picker = new SingleFilePicker(this);
    FilePickerResult result;

    @Override
    public void onFilePickerResult(FilePickerResult result) {
      this.result = result;
    }
  }

  @Test
  public void pickedFileIsCopiedToCache() throws Exception {
    AppHost.signIn();
    FragmentActivity main = (FragmentActivity) AppHost.launch();
    Host host = new Host();
    // commitNow adds the fragment synchronously, so the host is already in the activity when the
    // picker is attached and asked to pick.
    main.getSupportFragmentManager().beginTransaction().add(host, "picker").commitNow();
    host.picker.attachView(host);

    host.picker.pickFiles(new String[] {"application/pdf"});
    // Robolectric only records the request to start an activity for a result; no picker screen
    // opens, so the test answers the request itself below.
    ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
    assertEquals(Intent.ACTION_OPEN_DOCUMENT, asked.intent.getAction());

    File picked = new File(main.getFilesDir(), "minutes.pdf");
    Files.write(picked.toPath(), "minutes".getBytes(StandardCharsets.UTF_8));
    shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK,
        new Intent().setData(Uri.fromFile(picked)));
    // Runs the work queued on the main thread by the result delivery, so host.result is set before
    // it is read.
    shadowOf(Looper.getMainLooper()).idle();

    Uri copy = ((FilePickerResult.FileUri) host.result).getUri();
    assertEquals("minutes", new String(Files.readAllBytes(new File(copy.getPath()).toPath()),
        StandardCharsets.UTF_8));
    // The returned uri points at a copy inside a directory named file_cache, not at the picked
    // file itself.
    assertEquals("file_cache", new File(copy.getPath()).getParentFile().getName());
  }
}
