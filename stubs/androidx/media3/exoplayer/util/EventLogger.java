// Stand-in for media3's EventLogger: an analytics listener that would log the player's events with
// the track selector's mapping; the player here sends it none.
package androidx.media3.exoplayer.util;

import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.trackselection.MappingTrackSelector;

public class EventLogger implements AnalyticsListener {
  private final MappingTrackSelector trackSelector;

  public EventLogger(MappingTrackSelector trackSelector) {
    this.trackSelector = trackSelector;
  }
}
