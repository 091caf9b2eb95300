// Stand-in for androidx.work's RunnableScheduler: runs a runnable after a delay, or drops it before then.
package androidx.work;

public interface RunnableScheduler {
  void scheduleWithDelay(long delayInMillis, Runnable runnable);

  void cancel(Runnable runnable);
}
