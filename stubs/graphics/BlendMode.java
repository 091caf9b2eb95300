// Stand-in for the editor SDK's BlendMode (obfuscated package): how an overlay is blended with the picture.
package graphics;

public enum BlendMode {
  NORMAL, MULTIPLY, OVERLAY, SCREEN, LIGHTEN, SOFT_LIGHT, HARD_LIGHT, DARKEN, COLOR_BURN
}
