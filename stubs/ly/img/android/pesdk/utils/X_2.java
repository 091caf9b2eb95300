// Stand-in for the editor SDK's touch event under its obfuscated name: a touch handed to a layer.
package ly.img.android.pesdk.utils;

public class X_2 {
}
