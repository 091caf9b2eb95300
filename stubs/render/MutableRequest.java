// Stand-in for the editor SDK's mutable render request (obfuscated package): a request that can be changed and copied.
package render;

public class MutableRequest extends RenderRequest implements OperationRequest {
  public MutableRequest() {
    super(true);
  }

  public static MutableRequest obtain() {
    return new MutableRequest();
  }

  public static MutableRequest copyOf(RenderRequest request) {
    MutableRequest copy = obtain();
    copy.set(request);
    return copy;
  }

  public static MutableRequest obtainFrom(RenderRequest request) {
    return copyOf(request);
  }

  public void set(RenderRequest request) {
    preview = request.isPreview();
    transformation.set(request.getTransformation());
    region.set(request.getRegion());
    stageRect.set(request.getStageRect());
  }

  public void setPreview(boolean preview) {
    this.preview = preview;
  }

  /** Nothing is pooled here, so there is nothing to give back. */
  public void release() {
  }

  public void recycle() {
    release();
  }

  @Override
  public RenderRequest request() {
    return this;
  }
}
