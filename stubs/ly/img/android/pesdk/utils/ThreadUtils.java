// Stand-in for the editor SDK's ThreadUtils: runs work on Android's main thread or on one worker thread.
package ly.img.android.pesdk.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadUtils {
  private static Handler mainHandler;
  private static ExecutorService worker;

  private ThreadUtils() {}

  /** A task posted to the main thread by postTask. */
  public abstract static class Task2 implements Runnable {
  }

  /** The thread owning the GL context; there is none without a renderer. */
  public static ly.img.android.opengl.egl.GlThread getGlThread() {
    return null;
  }

  /** Runs the task on the main thread later, after what is queued there now. */
  public static synchronized void postTask(Runnable task) {
    if (mainHandler == null) {
      mainHandler = new Handler(Looper.getMainLooper());
    }
    mainHandler.post(task);
  }

  /** A task meant for the main thread. */
  public abstract static class f_2 implements Runnable {
  }

  /** A task meant for the main thread. */
  public abstract static class MainThreadRunnable implements Runnable {
    public void post() {
      runOnMainThread(this);
    }
  }

  /** A named task run on a thread of its own. */
  public abstract static class NamedThread implements Runnable {
    private final String name;

    public NamedThread(String name) {
      this.name = name;
    }

    public void execute() {
      new Thread(this, name).start();
    }
  }

  /** A named task meant for the worker thread. */
  public abstract static class WorkerThreadRunnable implements Runnable {
    private final String name;

    public WorkerThreadRunnable(String name) {
      this.name = name;
    }

    public String getName() {
      return name;
    }

    /** Queues this task on the worker thread. */
    public void enqueue() {
      workerExecutor().execute(this);
    }
  }

  /** A named task run on the worker thread, queued by c(). */
  public abstract static class g_2 implements Runnable {
    private final String name;

    public g_2(String name) {
      this.name = name;
    }

    public void c() {
      workerExecutor().execute(this);
    }
  }

  private static synchronized ExecutorService workerExecutor() {
    if (worker == null) {
      worker = Executors.newSingleThreadExecutor();
    }
    return worker;
  }

  public static boolean isMainThread() {
    return Looper.myLooper() == Looper.getMainLooper();
  }

  /** True on the main thread, where blocking reads must not run. */
  public static boolean q() {
    return isMainThread();
  }

  /** Runs the task now when called on the main thread, else posts it there. */
  public static synchronized void runOnMainThread(Runnable task) {
    if (isMainThread()) {
      task.run();
      return;
    }
    if (mainHandler == null) {
      mainHandler = new Handler(Looper.getMainLooper());
    }
    mainHandler.post(task);
  }
}
