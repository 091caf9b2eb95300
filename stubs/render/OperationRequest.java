// Stand-in for the editor SDK's operation request (obfuscated package): a render request handed along a chain of
// operations.
package render;

public interface OperationRequest {
  RenderRequest request();
}
