// Stand-in for the editor SDK's TrimSettings: the trimmed start and end of the video, in nanoseconds; -1 ends at the video's end.
package ly.img.android.pesdk.backend.model.state;

import ly.img.android.pesdk.backend.model.state.manager.Settings;

public class TrimSettings extends Settings<TrimSettings.Event> {
  public enum Event { START_TIME, END_TIME }

  private long startTime;
  private long endTime = -1;
  private boolean audioSelectionActive;

  public TrimSettings() {
    super(Event.class);
  }

  @Override
  public boolean hasNonDefaults() {
    return startTime != 0 || endTime != -1;
  }

  public long getStartTime() {
    return startTime;
  }

  public long getEndTime() {
    return endTime;
  }

  public void setStartTime(long startTime) {
    this.startTime = startTime;
    dispatchEvent("TrimSettings.START_TIME");
  }

  public void setEndTime(long endTime) {
    this.endTime = endTime;
    dispatchEvent("TrimSettings.END_TIME");
  }

  public boolean isAudioSelectionActive() {
    return audioSelectionActive;
  }

  public void setAudioSelectionActive(boolean active) {
    this.audioSelectionActive = active;
  }
}
