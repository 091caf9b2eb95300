// Stand-in for the editor SDK's AudioOverlaySettings: the audio track laid over the video, its start, position and volume balance.
package ly.img.android.pesdk.backend.model.state;

import ly.img.android.pesdk.backend.model.config.AudioTrackAsset;
import ly.img.android.pesdk.backend.model.state.manager.ImglyState;

public class AudioOverlaySettings extends ImglyState {
  private AudioTrackAsset audioTrack;
  private long startTime;
  private float position;
  private float volumeBalance;

  public AudioTrackAsset getAudioTrackAsset() {
    return audioTrack;
  }

  public void setAudioTrackAsset(AudioTrackAsset track) {
    setAudioTrack(track);
  }

  public AudioTrackAsset getAudioTrack() {
    return audioTrack;
  }

  public void setAudioTrack(AudioTrackAsset track) {
    this.audioTrack = track;
    dispatchEvent("AudioOverlaySettings.AUDIO_TRACK");
  }

  public long getStartTime() {
    return startTime;
  }

  public void setStartTime(long startTime) {
    this.startTime = startTime;
  }

  public void setTrackStartTime(long startTime) {
    setStartTime(startTime);
  }

  public float getPosition() {
    return position;
  }

  public void setPosition(float position) {
    this.position = position;
  }

  public float getVolumeBalance() {
    return volumeBalance;
  }

  public void setVolumeBalance(float volumeBalance) {
    this.volumeBalance = volumeBalance;
    dispatchEvent("AudioOverlaySettings.VOLUME");
  }
}
