// Stand-in for Firebase Cloud Messaging's RemoteMessage: a data message, its keys and values as sent.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RemoteMessage {
  private final Map<String, String> data;

  private RemoteMessage(Map<String, String> data) {
    this.data = Collections.unmodifiableMap(new LinkedHashMap<>(data));
  }

  public Map<String, String> getData() {
    return data;
  }

  /** Builds a message to a recipient, with its data. */
  public static final class Builder {
    private final Map<String, String> data = new LinkedHashMap<>();

    public Builder(String to) {
    }

    public Builder setData(Map<String, String> values) {
      data.clear();
      data.putAll(values);
      return this;
    }

    public Builder addData(String key, String value) {
      data.put(key, value);
      return this;
    }

    public RemoteMessage build() {
      return new RemoteMessage(data);
    }
  }
}
