// Stand-in for androidx.work's WorkManager.
package androidx.work;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Enqueued work runs right away on a background pool; constraints are kept on the request but not
 * waited for. A retry runs again after the request's backoff. enqueueUniqueWork enqueues one
 * request, or a list run in order.
 */
public class WorkManager {
  private static final String TAG = "WM-WorkManager";
  private static WorkManager instance;

  private final Context context;
  private final ScheduledExecutorService executor;
  private final Map<String, List<Job>> uniqueWork = new HashMap<>();
  private final List<Job> jobs = new ArrayList<>();

  private WorkManager(Context context) {
    this.context = context;
    ScheduledThreadPoolExecutor pool = new ScheduledThreadPoolExecutor(4, runnable -> {
      Thread thread = new Thread(runnable, "WM-worker");
      thread.setDaemon(true);
      return thread;
    });
    // Idle workers leave, so the pool of a replaced application keeps no threads.
    pool.setKeepAliveTime(1, TimeUnit.SECONDS);
    pool.allowCoreThreadTimeOut(true);
    executor = pool;
  }

  /** One per application: a new application (as each test's is) gets a new WorkManager. */
  public static synchronized WorkManager getInstance(Context context) {
    if (instance == null || instance.context != context.getApplicationContext()) {
      instance = new WorkManager(context.getApplicationContext());
    }
    return instance;
  }

  /** Cancels all work: nothing waiting runs, and running workers are stopped. */
  public synchronized void cancelAllWork() {
    for (Job job : new ArrayList<>(jobs)) {
      job.cancel();
    }
    uniqueWork.clear();
  }

  public synchronized void cancelAllWorkByTag(String tag) {
    for (Job job : new ArrayList<>(jobs)) {
      if (job.request.getTags().contains(tag)) {
        job.cancel();
      }
    }
  }

  public void enqueueUniqueWork(String uniqueWorkName, ExistingWorkPolicy policy, OneTimeWorkRequest work) {
    List<OneTimeWorkRequest> single = new ArrayList<>();
    single.add(work);
    enqueueUniqueWork(uniqueWorkName, policy, single);
  }

  /** The requests run one after another; REPLACE cancels unfinished work under the name first. */
  public synchronized void enqueueUniqueWork(String uniqueWorkName, ExistingWorkPolicy policy,
      List<OneTimeWorkRequest> work) {
    List<Job> existing = uniqueWork.get(uniqueWorkName);
    if (existing != null) {
      boolean unfinished = false;
      for (Job job : existing) {
        unfinished |= !job.finished;
      }
      if (unfinished && policy == ExistingWorkPolicy.KEEP) {
        return;
      }
      for (Job job : existing) {
        job.cancel();
      }
    }
    List<Job> chain = new ArrayList<>();
    for (OneTimeWorkRequest request : work) {
      chain.add(new Job(request));
    }
    for (int i = 0; i < chain.size() - 1; i++) {
      chain.get(i).next = chain.get(i + 1);
    }
    uniqueWork.put(uniqueWorkName, chain);
    jobs.addAll(chain);
    if (!chain.isEmpty()) {
      chain.get(0).schedule(0);
    }
  }

  private synchronized void finished(Job job) {
    jobs.remove(job);
    for (Iterator<List<Job>> it = uniqueWork.values().iterator(); it.hasNext(); ) {
      List<Job> chain = it.next();
      if (chain.get(chain.size() - 1) == job) {
        it.remove();
      }
    }
  }

  /** One request's runs: the first attempt and any retries. */
  private final class Job {
    final WorkRequest request;
    Job next;
    volatile boolean cancelled;
    volatile boolean finished;
    private int runAttemptCount;
    private Future<?> pending;
    private ListenableWorker running;

    Job(WorkRequest request) {
      this.request = request;
    }

    synchronized void schedule(long delayMillis) {
      if (!cancelled) {
        pending = executor.schedule(this::run, delayMillis, TimeUnit.MILLISECONDS);
      }
    }

    void cancel() {
      synchronized (this) {
        cancelled = true;
        finished = true;
        if (pending != null) {
          pending.cancel(false);
        }
        if (running != null) {
          running.stop();
        }
      }
      finished(this);
    }

    private void run() {
      ListenableWorker worker;
      synchronized (this) {
        if (cancelled) {
          return;
        }
        worker = createWorker();
        running = worker;
      }
      ListenableWorker.Result result;
      try {
        result = worker == null ? ListenableWorker.Result.failure() : worker.startWork();
      } catch (RuntimeException e) {
        Log.e(TAG, "Work " + request.getId() + " failed because it threw an exception", e);
        result = ListenableWorker.Result.failure();
      }
      synchronized (this) {
        running = null;
        if (cancelled) {
          return;
        }
      }
      if (result instanceof ListenableWorker.Result.Retry) {
        runAttemptCount++;
        schedule(request.backoffMillis(runAttemptCount));
        return;
      }
      finished = true;
      finished(this);
      if (next != null) {
        if (result instanceof ListenableWorker.Result.Success) {
          next.schedule(0);
        } else {
          // A failed step fails the rest of its chain.
          next.cancel();
        }
      }
    }

    /** Created the way WorkManager's default factory does: the (Context, WorkerParameters) constructor. */
    private ListenableWorker createWorker() {
      WorkerParameters params = new WorkerParameters(request.getId(), request.getInputData(),
          request.getTags(), runAttemptCount);
      try {
        Constructor<? extends ListenableWorker> constructor = request.getWorkerClass()
            .getDeclaredConstructor(Context.class, WorkerParameters.class);
        constructor.setAccessible(true);
        return constructor.newInstance(context, params);
      } catch (ReflectiveOperationException e) {
        Log.e(TAG, "Could not create Worker " + request.getWorkerClass().getName(), e);
        return null;
      }
    }
  }
}
