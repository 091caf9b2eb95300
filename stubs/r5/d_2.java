// Stand-in for the confetti library's ConfettoGenerator under its obfuscated name: makes each new piece of confetti.
package r5;

import java.util.Random;

public interface d_2 {
  s5.b_2 a(Random random);
}
