// Stand-in for media3's placeholder surface (obfuscated u3.e_2): the surface a player keeps while no view shows it.
package u3;

import android.content.Context;

public final class e_2 {
  public e_2(Context context) {
  }
}
