// Stand-in for Compose's FontFamily: the fonts of one family.
package M1;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class o_2 {
  private final List<l_2> fonts;

  o_2(l_2[] fonts) {
    this.fonts = Collections.unmodifiableList(Arrays.asList(fonts.clone()));
  }
}
