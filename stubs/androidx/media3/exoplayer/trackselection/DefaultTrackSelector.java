// Stand-in for media3's DefaultTrackSelector: the player's track selector, keeping its context.
package androidx.media3.exoplayer.trackselection;

import android.content.Context;

public class DefaultTrackSelector extends MappingTrackSelector {
  private final Context context;

  public DefaultTrackSelector(Context context) {
    this.context = context;
  }

  public Context getContext() {
    return context;
  }
}
