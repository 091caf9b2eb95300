// Stand-in for WorkManager's ExistingWorkPolicy: what enqueueing unique work does to work already under that name.
package androidx.work;

public enum ExistingWorkPolicy {
  REPLACE,
  KEEP
}
