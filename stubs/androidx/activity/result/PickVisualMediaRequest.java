// Stand-in for androidx.activity.result's PickVisualMediaRequest: which media the photo picker offers.
package androidx.activity.result;

import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia;

public final class PickVisualMediaRequest {
  private final PickVisualMedia.VisualMediaType mediaType;

  public PickVisualMediaRequest(PickVisualMedia.VisualMediaType mediaType) {
    this.mediaType = mediaType;
  }

  public PickVisualMedia.VisualMediaType getMediaType() {
    return mediaType;
  }
}
