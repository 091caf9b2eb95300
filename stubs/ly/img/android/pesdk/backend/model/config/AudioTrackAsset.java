// Stand-in for the editor SDK's AudioTrackAsset: an audio track asset known by its id.
package ly.img.android.pesdk.backend.model.config;

public class AudioTrackAsset {
  private final String id;

  public AudioTrackAsset(String id) {
    this.id = id;
  }

  public String getId() {
    return id;
  }
}
