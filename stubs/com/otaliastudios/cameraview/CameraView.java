// Stand-in for the CameraView library's CameraView: a container for the camera preview. It opens
// with its lifecycle owner once the camera (and, for video, the microphone) is allowed, asking the
// activity otherwise, and tells its listeners of each step. No frame is captured (the camera is a
// device): a video is recorded into the file it is given, which the result names, and ends when
// stopped or at its longest duration.
package com.otaliastudios.cameraview;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import P5.a_2;
import P5.c_2;
import Q5.f_2;
import Q5.j_2;
import Q5.m_2;

public class CameraView extends FrameLayout {
  private static final int PERMISSION_REQUEST_CODE = 16;
  private static final String TAG = "CameraView";

  private final List<a_2> listeners = new ArrayList<>();
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final Runnable stopAtMaxDuration = this::K;
  private j_2 mode = j_2.PICTURE;
  private f_2 facing = f_2.BACK;
  private m_2 videoCodec = m_2.DEVICE_DEFAULT;
  private boolean useDeviceOrientation = true;
  private boolean opened;
  private File videoFile;

  public CameraView(Context context) {
    super(context);
  }

  public CameraView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /** Opens when the owner resumes and closes when it pauses. */
  public void setLifecycleOwner(LifecycleOwner owner) {
    owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
      @Override
      public void onResume(LifecycleOwner source) {
        if (checkPermissions()) open();
      }

      @Override
      public void onPause(LifecycleOwner source) {
        close();
      }
    });
  }

  public void setUseDeviceOrientation(boolean useDeviceOrientation) {
    this.useDeviceOrientation = useDeviceOrientation;
  }

  public void setVideoCodec(m_2 codec) {
    this.videoCodec = codec;
  }

  public m_2 getVideoCodec() {
    return videoCodec;
  }

  public j_2 getMode() {
    return mode;
  }

  public void setMode(j_2 mode) {
    this.mode = mode;
  }

  /** Adds a listener. */
  public void o(a_2 listener) {
    listeners.add(listener);
  }

  public void open() {
    if (opened) return;
    opened = true;
    P5.b_2.log(P5.b_2.LEVEL_INFO, TAG, "open: " + facing, null);
    c_2 options = new c_2();
    for (a_2 listener : new ArrayList<>(listeners)) listener.e(options);
  }

  public void close() {
    if (!opened) return;
    K();
    opened = false;
    for (a_2 listener : new ArrayList<>(listeners)) listener.c();
  }

  /** Whether the camera is open. */
  public boolean B() {
    return opened;
  }

  /** Whether a picture is being taken; no picture is taken here. */
  public boolean C() {
    return false;
  }

  /** Whether a video is being recorded. */
  public boolean D() {
    return videoFile != null;
  }

  /** Stops the video being recorded; its listeners get the file. */
  public void K() {
    File file = videoFile;
    if (file == null) return;
    videoFile = null;
    handler.removeCallbacks(stopAtMaxDuration);
    for (a_2 listener : new ArrayList<>(listeners)) listener.j();
    b_2 result = new b_2(file);
    for (a_2 listener : new ArrayList<>(listeners)) listener.l(result);
  }

  /** Records a video into the file, for at most durationMillis (0 or less: no limit). */
  public void N(File file, int durationMillis) {
    if (!opened || videoFile != null) {
      CameraException error = new CameraException(new IllegalStateException(
          opened ? "A video is already being recorded" : "The camera is not open"));
      for (a_2 listener : new ArrayList<>(listeners)) listener.d(error);
      return;
    }
    videoFile = file;
    P5.b_2.log(P5.b_2.LEVEL_INFO, TAG, "takeVideo: " + file, null);
    for (a_2 listener : new ArrayList<>(listeners)) listener.k();
    if (durationMillis > 0) handler.postDelayed(stopAtMaxDuration, durationMillis);
  }

  /** Switches between the back and front camera; returns the one now used. */
  public f_2 Q() {
    facing = facing == f_2.BACK ? f_2.FRONT : f_2.BACK;
    return facing;
  }

  /** True when the needed permissions are granted; otherwise asks the activity for them. */
  private boolean checkPermissions() {
    List<String> needed = new ArrayList<>();
    needed.add(Manifest.permission.CAMERA);
    if (mode == j_2.VIDEO) needed.add(Manifest.permission.RECORD_AUDIO);
    List<String> missing = new ArrayList<>();
    for (String permission : needed) {
      if (getContext().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
        missing.add(permission);
      }
    }
    if (missing.isEmpty()) return true;
    Activity activity = activity();
    if (activity != null) {
      activity.requestPermissions(missing.toArray(new String[0]), PERMISSION_REQUEST_CODE);
    }
    return false;
  }

  private Activity activity() {
    Context context = getContext();
    while (context instanceof ContextWrapper) {
      if (context instanceof Activity) return (Activity) context;
      context = ((ContextWrapper) context).getBaseContext();
    }
    return null;
  }
}
