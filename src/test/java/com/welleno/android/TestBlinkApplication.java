package com.welleno.android;

import android.os.Looper;
import android.view.WindowManagerGlobal;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Method;
import java.util.concurrent.RejectedExecutionException;

import org.robolectric.Shadows;
import org.robolectric.TestLifecycleApplication;

/**
 * The app's own Application for the tests (robolectric.properties names it). After each test it
 * stops what that app left running in the background, its poller and RxJava's pools, so that none
 * of it reaches the next test's server or main looper. A finished app's subscription that is still
 * held (by a relay that outlives its app) and is handed a value later is refused by the stopped
 * pools; that refusal is dropped, any other undeliverable error is handled as RxJava does.
 */
public class TestBlinkApplication extends BlinkApplication implements TestLifecycleApplication {
  @Override
  public void beforeTest(Method method) {
  }

  @Override
  public void prepareTest(Object test) {
  }

  @Override
  public void afterTest(Method method) {
    if (c != null) {
      c.stopPolling();
    }
    Schedulers.shutdown();
    Schedulers.start();
    // Its windows are closed too: work the app finishes later (a database refresh, a delay) lays
    // out no view of this test on the next test's main looper, before that test has its app.
    WindowManagerGlobal.getInstance().closeAll(null, null, null);
    Shadows.shadowOf(Looper.getMainLooper()).idle();
    RxJavaPlugins.setErrorHandler(error -> {
      if (error instanceof UndeliverableException && error.getCause() instanceof RejectedExecutionException) {
        return;
      }
      error.printStackTrace();
      Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), error);
    });
  }
}
