// Stand-in for the editor SDK's VideoState: whether the preview plays and where it stands, in nanoseconds; nothing is decoded.
package ly.img.android.pesdk.backend.model.state;

import ly.img.android.pesdk.backend.model.state.manager.ImglyState;

public class VideoState extends ImglyState {
  private boolean playing;
  private long presentationTime;
  private long videoDuration;

  private ly.img.android.pesdk.backend.model.CompositionPart selectedVideo;

  public void selectVideo(ly.img.android.pesdk.backend.model.CompositionPart video) {
    selectedVideo = video;
    dispatchEvent("VideoState.VIDEO_SELECTED");
  }

  public ly.img.android.pesdk.backend.model.CompositionPart getSelectedVideo() {
    return selectedVideo;
  }

  public boolean isPlaying() {
    return playing;
  }

  public void play() {
    startPlayback();
  }

  public void pause() {
    pausePlayback();
  }

  public void startPlayback() {
    playing = true;
    dispatchEvent("VideoState.VIDEO_START");
  }

  public void pausePlayback() {
    playing = false;
    dispatchEvent("VideoState.VIDEO_STOP");
  }

  /**
   * Playback here only sets a flag and sends an event. The presentation time moves only through
   * seekTo, whereas the SDK's player advances it while a video plays.
   */
  public void seekTo(long time) {
    presentationTime = time;
    dispatchEvent("VideoState.SEEK");
  }

  public long getPresentationTime() {
    return presentationTime;
  }

  public long getVideoDuration() {
    return videoDuration;
  }

  public void setVideoDuration(long videoDuration) {
    this.videoDuration = videoDuration;
  }
}
