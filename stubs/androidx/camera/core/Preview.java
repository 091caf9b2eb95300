// Stand-in for CameraX's Preview use case: the class that owns a preview surface.
package androidx.camera.core;

public class Preview {
}
