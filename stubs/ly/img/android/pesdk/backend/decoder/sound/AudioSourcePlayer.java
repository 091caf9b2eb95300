// Stand-in for the editor SDK's AudioSourcePlayer: keeps the previewed audio and its play state; no sound is played.
package ly.img.android.pesdk.backend.decoder.sound;

import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.utils.PCMAudioData;

/**
 * Only flags change here: pause leaves stopped false, stop sets it, and the StateHandler is
 * ignored.
 */
public class AudioSourcePlayer {
  private PCMAudioData audioSource;
  private boolean playing;
  private boolean stopped = true;

  public AudioSourcePlayer(StateHandler stateHandler) {
  }

  public PCMAudioData getAudioSource() {
    return audioSource;
  }

  public void setAudioSource(PCMAudioData audioSource) {
    this.audioSource = audioSource;
  }

  public boolean isPlaying() {
    return playing;
  }

  public boolean isStopped() {
    return stopped;
  }

  public void play() {
    playing = true;
    stopped = false;
  }

  public void pause() {
    playing = false;
  }

  public void stop() {
    playing = false;
    stopped = true;
  }

  public void onAppPause() {
    pause();
  }

  public void onAppResume() {
  }

  public void onAppStop() {
    stop();
  }
}
