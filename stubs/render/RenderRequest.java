// Stand-in for the editor SDK's render request (obfuscated package): what is asked to be rendered, for the preview or
// for the export; two requests are equal when they ask the same.
package render;

public class RenderRequest {
  protected boolean preview;

  public RenderRequest(boolean preview) {
    this.preview = preview;
  }

  protected final android.graphics.Matrix transformation = new geometry.Transformation();
  protected final geometry.MutableRect region = new geometry.MutableRect();
  protected final geometry.MutableRect stageRect = new geometry.MutableRect();

  /** The view transformation the render is for. */
  public android.graphics.Matrix getTransformation() {
    return transformation;
  }

  /** The part of the image rendered, in image coordinates. */
  public geometry.MutableRect getRegion() {
    return region;
  }

  /** The part of the stage the render fills. */
  public geometry.MutableRect getStageRect() {
    return stageRect;
  }

  public int getWidth() {
    return Math.round(stageRect.width());
  }

  public int getHeight() {
    return Math.round(stageRect.height());
  }

  public boolean isPreview() {
    return preview;
  }

  public boolean isPreviewMode() {
    return preview;
  }

  /** Whether the render is for the preview, drawn right away. */
  public boolean isImmediate() {
    return preview;
  }

  public geometry.Transformation matrix() {
    return (geometry.Transformation) transformation;
  }

  public geometry.MutableRect bounds() {
    return stageRect;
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
