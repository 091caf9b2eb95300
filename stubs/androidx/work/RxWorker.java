// Stand-in for WorkManager's RxWorker: a worker whose work is a Single, waited for on the worker's thread.
package androidx.work;

import android.content.Context;

import io.reactivex.Single;

public abstract class RxWorker extends ListenableWorker {
  public RxWorker(Context appContext, WorkerParameters workerParams) {
    super(appContext, workerParams);
  }

  public abstract Single<Result> createWork();

  @Override
  public final Result startWork() {
    return createWork().blockingGet();
  }
}
