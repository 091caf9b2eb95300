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

import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Mode;
import com.otaliastudios.cameraview.controls.VideoCodec;

public class CameraView extends FrameLayout {
  private static final int PERMISSION_REQUEST_CODE = 16;
  private static final String TAG = "CameraView";

  private final List<CameraListener> listeners = new ArrayList<>();
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final Runnable stopAtMaxDuration = this::stopVideo;
  private Mode mode = Mode.PICTURE;
  private Facing facing = Facing.BACK;
  private VideoCodec videoCodec = VideoCodec.DEVICE_DEFAULT;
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

  public void setVideoCodec(VideoCodec codec) {
    this.videoCodec = codec;
  }

  public VideoCodec getVideoCodec() {
    return videoCodec;
  }

  public Mode getMode() {
    return mode;
  }

  public void setMode(Mode mode) {
    this.mode = mode;
  }

  /** Adds a listener. */
  public void addCameraListener(CameraListener listener) {
    listeners.add(listener);
  }

  public void open() {
    if (opened) return;
    opened = true;
    CameraLogger.log(CameraLogger.LEVEL_INFO, TAG, "open: " + facing, null);
    CameraOptions options = new CameraOptions();
    for (CameraListener listener : new ArrayList<>(listeners)) listener.onCameraOpened(options);
  }

  public void close() {
    if (!opened) return;
    stopVideo();
    opened = false;
    for (CameraListener listener : new ArrayList<>(listeners)) listener.onCameraClosed();
  }

  /** Whether the camera is open. */
  public boolean isOpened() {
    return opened;
  }

  /** Whether a picture is being taken; no picture is taken here. */
  public boolean isTakingPicture() {
    return false;
  }

  /** Whether a video is being recorded. */
  public boolean isTakingVideo() {
    return videoFile != null;
  }

  /** Stops the video being recorded; its listeners get the file. */
  public void stopVideo() {
    File file = videoFile;
    if (file == null) return;
    videoFile = null;
    handler.removeCallbacks(stopAtMaxDuration);
    for (CameraListener listener : new ArrayList<>(listeners)) listener.onVideoRecordingEnd();
    VideoResult result = new VideoResult(file);
    for (CameraListener listener : new ArrayList<>(listeners)) listener.onVideoTaken(result);
  }

  /** Records a video into the file, for at most durationMillis (0 or less: no limit). */
  public void takeVideo(File file, int durationMillis) {
    if (!opened || videoFile != null) {
      CameraException error = new CameraException(new IllegalStateException(
          opened ? "A video is already being recorded" : "The camera is not open"));
      for (CameraListener listener : new ArrayList<>(listeners)) listener.onCameraError(error);
      return;
    }
    videoFile = file;
    CameraLogger.log(CameraLogger.LEVEL_INFO, TAG, "takeVideo: " + file, null);
    for (CameraListener listener : new ArrayList<>(listeners)) listener.onVideoRecordingStart();
    if (durationMillis > 0) handler.postDelayed(stopAtMaxDuration, durationMillis);
  }

  /** Switches between the back and front camera; returns the one now used. */
  public Facing toggleFacing() {
    facing = facing == Facing.BACK ? Facing.FRONT : Facing.BACK;
    return facing;
  }

  /** True when the needed permissions are granted; otherwise asks the activity for them. */
  private boolean checkPermissions() {
    List<String> needed = new ArrayList<>();
    needed.add(Manifest.permission.CAMERA);
    if (mode == Mode.VIDEO) needed.add(Manifest.permission.RECORD_AUDIO);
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
