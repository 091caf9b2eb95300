// Stand-in for CameraX's Preview use case under its obfuscated name: the class that owns a preview surface.
package A;

public class k0_2 {
}
