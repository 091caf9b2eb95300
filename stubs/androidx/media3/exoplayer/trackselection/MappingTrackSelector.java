// Stand-in for media3's MappingTrackSelector: a track selector that maps tracks to renderers; the
// mapping is null until tracks are selected, which nothing does here (nothing is decoded).
package androidx.media3.exoplayer.trackselection;

public abstract class MappingTrackSelector {
  private MappedTrackInfo currentMappedTrackInfo;

  public final MappedTrackInfo getCurrentMappedTrackInfo() {
    return currentMappedTrackInfo;
  }

  /** How the selected tracks map to the renderers. */
  public static final class MappedTrackInfo {
    public static final int RENDERER_SUPPORT_PLAYABLE_TRACKS = 3;

    private final int[] typeSupport;

    public MappedTrackInfo(int[] typeSupport) {
      this.typeSupport = typeSupport;
    }

    public int getTypeSupport(int trackType) {
      return typeSupport[trackType];
    }
  }
}
