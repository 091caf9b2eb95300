// Stand-in for WorkManager's WorkRequest: which worker to run, with what input, tags, constraints and retry backoff.
package androidx.work;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public abstract class WorkRequest {
  /** WorkManager's shortest allowed backoff. */
  public static final long MIN_BACKOFF_MILLIS = 10_000L;
  public static final long DEFAULT_BACKOFF_DELAY_MILLIS = 30_000L;

  private final UUID id;
  private final Class<? extends ListenableWorker> workerClass;
  private final Data inputData;
  private final Set<String> tags;
  private final Constraints constraints;
  private final BackoffPolicy backoffPolicy;
  private final long backoffDelayMillis;
  private final OutOfQuotaPolicy outOfQuotaPolicy;

  WorkRequest(Builder<?, ?> builder) {
    id = UUID.randomUUID();
    workerClass = builder.workerClass;
    inputData = builder.inputData;
    tags = Collections.unmodifiableSet(new LinkedHashSet<>(builder.tags));
    constraints = builder.constraints;
    backoffPolicy = builder.backoffPolicy;
    backoffDelayMillis = builder.backoffDelayMillis;
    outOfQuotaPolicy = builder.outOfQuotaPolicy;
  }

  public UUID getId() {
    return id;
  }

  public Set<String> getTags() {
    return tags;
  }

  Class<? extends ListenableWorker> getWorkerClass() {
    return workerClass;
  }

  Data getInputData() {
    return inputData;
  }

  Constraints getConstraints() {
    return constraints;
  }

  OutOfQuotaPolicy getOutOfQuotaPolicy() {
    return outOfQuotaPolicy;
  }

  /** The wait before retry number attempt (1 for the first retry). */
  long backoffMillis(int attempt) {
    // No upper bound applies here, unlike WorkManager, which caps every backoff at five hours;
    // e.g. EXPONENTIAL from 30 s gives 30 s, 60 s, 120 s for attempts 1 to 3.
    if (backoffPolicy == BackoffPolicy.LINEAR) {
      return backoffDelayMillis * attempt;
    }
    return backoffDelayMillis << Math.min(attempt - 1, 30);
  }

  public abstract static class Builder<B extends Builder<?, ?>, W extends WorkRequest> {
    final Class<? extends ListenableWorker> workerClass;
    Data inputData = Data.EMPTY;
    final Set<String> tags = new LinkedHashSet<>();
    Constraints constraints = new Constraints.Builder().build();
    BackoffPolicy backoffPolicy = BackoffPolicy.EXPONENTIAL;
    long backoffDelayMillis = DEFAULT_BACKOFF_DELAY_MILLIS;
    OutOfQuotaPolicy outOfQuotaPolicy;

    Builder(Class<? extends ListenableWorker> workerClass) {
      this.workerClass = workerClass;
      tags.add(workerClass.getName());
    }

    abstract B getThis();

    abstract W buildInternal();

    public final B addTag(String tag) {
      tags.add(tag);
      return getThis();
    }

    public final B setInputData(Data inputData) {
      this.inputData = inputData;
      return getThis();
    }

    public final B setConstraints(Constraints constraints) {
      this.constraints = constraints;
      return getThis();
    }

    /** Shorter delays than WorkManager's minimum are raised to it. */
    public final B setBackoffCriteria(BackoffPolicy backoffPolicy, long backoffDelay,
        TimeUnit timeUnit) {
      this.backoffPolicy = backoffPolicy;
      // Only the minimum is applied; WorkManager also lowers delays above its five-hour maximum.
      this.backoffDelayMillis = Math.max(MIN_BACKOFF_MILLIS, timeUnit.toMillis(backoffDelay));
      return getThis();
    }

    public B setExpedited(OutOfQuotaPolicy policy) {
      outOfQuotaPolicy = policy;
      return getThis();
    }

    public final W build() {
      return buildInternal();
    }
  }
}
