// Stand-in for androidx.core's RemoteInput: a text input for a notification action, turned into the framework RemoteInput.
package androidx.core.app;

public final class RemoteInput {
  private final String resultKey;
  private final CharSequence label;

  RemoteInput(String resultKey, CharSequence label) {
    this.resultKey = resultKey;
    this.label = label;
  }

  public String getResultKey() {
    return resultKey;
  }

  public CharSequence getLabel() {
    return label;
  }

  android.app.RemoteInput toPlatform() {
    return new android.app.RemoteInput.Builder(resultKey).setLabel(label).build();
  }

  public static final class Builder {
    private final String resultKey;
    private CharSequence label;

    public Builder(String resultKey) {
      this.resultKey = resultKey;
    }

    public Builder setLabel(CharSequence label) {
      this.label = label;
      return this;
    }

    public RemoteInput build() {
      return new RemoteInput(resultKey, label);
    }
  }
}
