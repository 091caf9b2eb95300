// Stand-in for the editor SDK's sprite vector (obfuscated name): a position G()/H() and a rotation J() in degrees.
package ly.img.android.pesdk.utils;

public class Y_2 {
  private float x;
  private float y;
  private float rotation;

  public Y_2(float x, float y, float rotation) {
    this.x = x;
    this.y = y;
    this.rotation = rotation;
  }

  public float G() {
    return x;
  }

  public float H() {
    return y;
  }

  public float J() {
    return rotation;
  }
}
