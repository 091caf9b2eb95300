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
    private final int[] rendererSupport;

    public MappedTrackInfo(int[] rendererSupport) {
      this.rendererSupport = rendererSupport;
    }

    public int getRendererSupport(int rendererIndex) {
      return rendererSupport[rendererIndex];
    }
  }
}
