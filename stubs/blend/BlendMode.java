// Stand-in for the editor SDK's BlendMode under another obfuscated package: how an overlay is blended with the picture.
package blend;

public enum BlendMode {
  NORMAL, MULTIPLY, OVERLAY, SCREEN, LIGHTEN, SOFT_LIGHT, HARD_LIGHT, DARKEN, COLOR_BURN
}
