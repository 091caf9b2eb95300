// Stand-in for the editor SDK's loop handle under its obfuscated name: a is true while the loop should keep running.
package ly.img.android.pesdk.utils;

public class J_2 {
  public volatile boolean a = true;
}
