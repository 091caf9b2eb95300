// Stand-in for WorkManager's ListenableWorker: a unit of work created for one run, with its input, its result type, and stop and foreground hooks.
package androidx.work;

import android.app.NotificationManager;
import android.content.Context;

import java.util.Set;
import java.util.UUID;

public abstract class ListenableWorker {
  private final Context appContext;
  private final WorkerParameters workerParams;
  private volatile boolean stopped;

  public ListenableWorker(Context appContext, WorkerParameters workerParams) {
    if (appContext == null) {
      throw new IllegalArgumentException("Application Context is null");
    }
    if (workerParams == null) {
      throw new IllegalArgumentException("WorkerParameters is null");
    }
    this.appContext = appContext;
    this.workerParams = workerParams;
  }

  public final Context getApplicationContext() {
    return appContext;
  }

  public final UUID getId() {
    return workerParams.getId();
  }

  public final Data getInputData() {
    return workerParams.getInputData();
  }

  public final Set<String> getTags() {
    return workerParams.getTags();
  }

  public final int getRunAttemptCount() {
    return workerParams.getRunAttemptCount();
  }

  /** Runs the work on the calling (background) thread and returns how it ended. */
  public abstract Result startWork();

  public final boolean isStopped() {
    return stopped;
  }

  final void stop() {
    stopped = true;
    onStopped();
  }

  public void onStopped() {
  }

  /** Shows the worker's foreground notification, as the foreground service would. */
  public final void setForegroundAsync(ForegroundInfo foregroundInfo) {
    NotificationManager manager = appContext.getSystemService(NotificationManager.class);
    manager.notify(foregroundInfo.getNotificationId(), foregroundInfo.getNotification());
  }

  /** How a run ended: success and failure carry output data, retry runs it again after backoff. */
  public abstract static class Result {
    Result() {
    }

    public static Result success() {
      return new Success(Data.EMPTY);
    }

    public static Result success(Data outputData) {
      return new Success(outputData);
    }

    public static Result retry() {
      return new Retry();
    }

    public static Result failure() {
      return new Failure(Data.EMPTY);
    }

    public static Result failure(Data outputData) {
      return new Failure(outputData);
    }

    public static final class Success extends Result {
      private final Data outputData;

      Success(Data outputData) {
        this.outputData = outputData;
      }

      public Data getOutputData() {
        return outputData;
      }

      @Override
      public String toString() {
        return "Success {mOutputData=" + outputData + '}';
      }
    }

    public static final class Failure extends Result {
      private final Data outputData;

      Failure(Data outputData) {
        this.outputData = outputData;
      }

      public Data getOutputData() {
        return outputData;
      }

      @Override
      public String toString() {
        return "Failure {mOutputData=" + outputData + '}';
      }
    }

    public static final class Retry extends Result {
      @Override
      public String toString() {
        return "Retry";
      }
    }
  }
}
