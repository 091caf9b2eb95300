// Stand-in for WorkManager's Constraints: the conditions a request asks for before it runs.
package androidx.work;

/**
 * Only the network type is kept; WorkManager's also has charging and battery.
 */
public final class Constraints {
  private final NetworkType requiredNetworkType;

  Constraints(NetworkType requiredNetworkType) {
    this.requiredNetworkType = requiredNetworkType;
  }

  public NetworkType getRequiredNetworkType() {
    return requiredNetworkType;
  }

  public static final class Builder {
    private NetworkType requiredNetworkType = NetworkType.NOT_REQUIRED;

    public Builder setRequiredNetworkType(NetworkType networkType) {
      requiredNetworkType = networkType;
      return this;
    }

    public Constraints build() {
      return new Constraints(requiredNetworkType);
    }
  }
}
