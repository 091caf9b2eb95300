// Stand-in for Coil's ComponentRegistry: the decoder factories an image loader was given, and its Builder.
package coil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ComponentRegistry {
  private final List<Object> decoderFactories;

  private ComponentRegistry(List<Object> decoderFactories) {
    this.decoderFactories = Collections.unmodifiableList(decoderFactories);
  }

  public List<Object> getDecoderFactories() {
    return decoderFactories;
  }

  public static final class Builder {
    private final List<Object> decoderFactories = new ArrayList<>();

    /**
     * Anything added is kept as a decoder factory here, unlike Coil's typed add overloads for
     * mappers, fetchers and decoders.
     */
    public Builder add(Object decoderFactory) {
      decoderFactories.add(decoderFactory);
      return this;
    }

    public ComponentRegistry build() {
      return new ComponentRegistry(new ArrayList<>(decoderFactories));
    }
  }
}
