// Stand-in for CameraX's SurfaceOrderQuirk: devices that need the preview surface first and the video surface last.
package androidx.camera.core.internal.compat.quirk;

public class SurfaceOrderQuirk {
}
