// Stand-in for WorkManager's WorkerParameters: what a worker is created with for one run.
package androidx.work;

import java.util.Set;
import java.util.UUID;

/**
 * WorkManager's also carries trigger URIs, network, executors and worker factory; these are
 * absent.
 */
public final class WorkerParameters {
  private final UUID id;
  private final Data inputData;
  private final Set<String> tags;
  private final int runAttemptCount;

  WorkerParameters(UUID id, Data inputData, Set<String> tags, int runAttemptCount) {
    this.id = id;
    this.inputData = inputData;
    this.tags = tags;
    this.runAttemptCount = runAttemptCount;
  }

  public UUID getId() {
    return id;
  }

  public Data getInputData() {
    return inputData;
  }

  public Set<String> getTags() {
    return tags;
  }

  public int getRunAttemptCount() {
    return runAttemptCount;
  }
}
