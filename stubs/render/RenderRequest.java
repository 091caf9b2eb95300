// Stand-in for the editor SDK's render request (obfuscated package): what is asked to be rendered, for the preview or
// for the export; two requests are equal when they ask the same.
package render;

public class RenderRequest {
  protected boolean preview;

  public RenderRequest(boolean preview) {
    this.preview = preview;
  }

  public boolean isPreview() {
    return preview;
  }

  public boolean isPreviewMode() {
    return preview;
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof RenderRequest && ((RenderRequest) other).preview == preview;
  }

  @Override
  public int hashCode() {
    return preview ? 1 : 0;
  }
}
