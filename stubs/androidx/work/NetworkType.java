// Stand-in for WorkManager's NetworkType: the network a request needs.
package androidx.work;

public enum NetworkType {
  NOT_REQUIRED,
  CONNECTED
}
