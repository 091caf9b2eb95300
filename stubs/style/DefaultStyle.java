// Stand-in for the editor SDK's sprite UI style (obfuscated package): how a selected sprite's frame and handles look.
package style;

public enum DefaultStyle {
  Filled
}
