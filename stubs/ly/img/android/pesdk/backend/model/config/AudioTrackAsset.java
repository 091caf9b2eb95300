// Stand-in for the editor SDK's AudioTrackAsset: an audio track asset known by its id, with its source, title and artist.
package ly.img.android.pesdk.backend.model.config;

import ly.img.android.pesdk.backend.decoder.AudioSource;

public class AudioTrackAsset {
  private final String id;
  private final AudioSource audioSource;
  private final String title;
  private final String artist;

  public AudioTrackAsset(String id) {
    this(id, null, null, null);
  }

  public AudioTrackAsset(String id, AudioSource audioSource, String title, String artist) {
    this.id = id;
    this.audioSource = audioSource;
    this.title = title;
    this.artist = artist;
  }

  public String getId() {
    return id;
  }

  public AudioSource getAudioSource() {
    return audioSource;
  }

  public String fetchTitle() {
    return title;
  }

  public String fetchArtist() {
    return artist;
  }
}
