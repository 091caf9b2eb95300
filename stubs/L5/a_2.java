// Stand-in for spyglass's QueryTokenReceiver under its obfuscated name: told of each query token typed.
package L5;

import java.util.List;

public interface a_2 {
  /** Returns the names of the buckets the answers will come in. */
  List<String> q6(J5.a_2 queryToken);
}
