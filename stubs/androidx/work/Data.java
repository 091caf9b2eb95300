// Stand-in for WorkManager's Data: the key/value input a worker reads.
package androidx.work;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class Data {
  public static final Data EMPTY = new Builder().build();

  private final Map<String, Object> values;

  Data(Map<String, Object> values) {
    this.values = Collections.unmodifiableMap(new HashMap<>(values));
  }

  public String getString(String key) {
    Object value = values.get(key);
    return value instanceof String ? (String) value : null;
  }

  public boolean getBoolean(String key, boolean defaultValue) {
    Object value = values.get(key);
    return value instanceof Boolean ? (Boolean) value : defaultValue;
  }

  public long getLong(String key, long defaultValue) {
    Object value = values.get(key);
    return value instanceof Long ? (Long) value : defaultValue;
  }

  public Map<String, Object> getKeyValueMap() {
    return values;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof Data && values.equals(((Data) o).values);
  }

  @Override
  public int hashCode() {
    return values.hashCode();
  }

  @Override
  public String toString() {
    return "Data " + values;
  }

  public static final class Builder {
    private final Map<String, Object> values = new HashMap<>();

    public Builder putString(String key, String value) {
      values.put(key, value);
      return this;
    }

    public Builder putBoolean(String key, boolean value) {
      values.put(key, value);
      return this;
    }

    public Builder putLong(String key, long value) {
      values.put(key, value);
      return this;
    }

    /**
     * There is no size check, unlike WorkManager's, whose build throws IllegalStateException once
     * the serialized data goes over its limit.
     */
    public Data build() {
      return new Data(values);
    }
  }
}
