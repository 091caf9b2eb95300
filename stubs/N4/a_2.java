// Stand-in for Coil's ComponentRegistry: the decoder factories an image loader was given; a_3 is its Builder (a add, e build).
package N4;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class a_2 {
  private final List<Object> decoderFactories;

  private a_2(List<Object> decoderFactories) {
    this.decoderFactories = Collections.unmodifiableList(decoderFactories);
  }

  public List<Object> getDecoderFactories() {
    return decoderFactories;
  }

  public static final class a_3 {
    private final List<Object> decoderFactories = new ArrayList<>();

    public a_3 a(Object decoderFactory) {
      decoderFactories.add(decoderFactory);
      return this;
    }

    public a_2 e() {
      return new a_2(new ArrayList<>(decoderFactories));
    }
  }
}
