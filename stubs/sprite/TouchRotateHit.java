// Stand-in for the editor SDK's hit on a sprite's rotate handle (obfuscated package): one finger turns the sprite
// about its centre.
package sprite;

public class TouchRotateHit extends StickerController.Hit {
  public TouchRotateHit(int kind, float x, float y) {
    super(kind, x, y);
  }
}
