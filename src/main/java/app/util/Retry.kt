/*
 * Adds retry with linear backoff to Flowable and Observable through retryWhen. Each failure raises
 * a per-subscription attempt counter, then goes to the predicate. A false result re-emits the
 * error so the stream ends with it. Otherwise a timer delays the resubscription by attemptCount ×
 * delayFactor seconds, capped at maxDelay and truncated to whole seconds. The Flowable and
 * Observable paths mirror each other.
 */
package app.util

import timber.log.Timber
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import org.reactivestreams.Publisher
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

private fun applyRetryObservable(predicate: (Throwable) -> Boolean, delayFactor: Double, maxDelay: Double, attempts: Observable<Throwable>): ObservableSource<*> {
  // The counter is created inside the retryWhen handler, so each subscription counts its own
  // failures. A successful emission never resets it.
  val attemptCount = AtomicInteger()
  return attempts
          .flatMap { attempt -> observableForAttempt(attemptCount, predicate, attempt) }
          .flatMap { shouldRetry -> delayObservable(attemptCount, delayFactor, maxDelay, shouldRetry) }
}

/**
 * Passing the error on lets the delay step's timer trigger a resubscribe. Observable.error ends
 * the retry with the original exception.
 */
private fun observableForAttempt(attemptCount: AtomicInteger, predicate: (Throwable) -> Boolean, attempt: Throwable): ObservableSource<Throwable> {
  return if (!shouldRetry(attempt, attemptCount, predicate)) Observable.error<Throwable>(attempt) else Observable.just(attempt)
}

/**
 * Runs after shouldRetry has incremented the counter, so the first retry waits 1 × 1.5 = 1.5,
 * truncated to 1 second. With the defaults the waits go 1, 3, 4, 6, 7 and so on, and reach the
 * 16-second cap on the eleventh attempt.
 */
private fun delayObservable(attemptCount: AtomicInteger, delayFactor: Double, maxDelay: Double, error: Throwable): ObservableSource<*> {
  Timber.Forest.d("Retry number $error")
  // Linear backoff in seconds, capped at maxDelay
  return Observable.timer(Math.min(attemptCount.get() * delayFactor, maxDelay).toLong(), TimeUnit.SECONDS)
}

/**
 * The default predicate retries every error with no attempt limit. Pass a predicate to stop on
 * chosen errors.
 */
fun <T> Flowable<T>.retryFlowable(delayFactor: (Double) = 1.5, maxDelay: (Double) = 16.0, predicate: (Throwable) -> Boolean = { alwaysRetry(it) }): Flowable<T> =
        retryWhen { attempts -> applyRetryFlowable(predicate, delayFactor, maxDelay, attempts) }

fun <T> Observable<T>.retryObservable(delayFactor: (Double) = 1.5, maxDelay: (Double) = 16.0, predicate: (Throwable) -> Boolean = { alwaysRetryOnError(it) }): Observable<T> =
        retryWhen { attempts -> applyRetryObservable(predicate, delayFactor, maxDelay, attempts) }

private fun alwaysRetryOnError(throwable: Throwable): Boolean = true

private fun applyRetryFlowable(predicate: (Throwable) -> Boolean, delayFactor: Double, maxDelay: Double, attempts: Flowable<Throwable>): Publisher<*> {
  val attemptCount = AtomicInteger()
  return attempts
          .flatMap { attempt -> flowableForAttempt(attemptCount, predicate, attempt) }
          .flatMap { shouldRetry -> delayFlowable(attemptCount, delayFactor, maxDelay, shouldRetry) }
}

/**
 * Same capped linear delay as delayObservable, emitted as a Flowable timer.
 */
private fun delayFlowable(attemptCount: AtomicInteger, delayFactor: Double, maxDelay: Double, error: Throwable): Publisher<out Any> {
  Timber.Forest.d("Retry number $error")
  // Linear backoff in seconds, capped at maxDelay
  return Flowable.timer(Math.min(attemptCount.get() * delayFactor, maxDelay).toLong(), TimeUnit.SECONDS)
}

private fun flowableForAttempt(attemptCount: AtomicInteger, predicate: (Throwable) -> Boolean, attempt: Throwable): Publisher<Throwable> {
  return if (!shouldRetry(attempt, attemptCount, predicate)) Flowable.error<Throwable>(attempt) else Flowable.just(attempt)
}

/**
 * Increments before consulting the predicate, so the first failure gives a count of 1 and a
 * non-zero first delay.
 */
private fun shouldRetry(error: Throwable, attemptCount: AtomicInteger, predicate: (Throwable) -> Boolean): Boolean {
  Timber.Forest.w("Retrying $error")

  attemptCount.incrementAndGet()
  val retry = predicate(error)
  Timber.Forest.d("Retry predicate returned: $retry")
  return retry
}

private fun alwaysRetry(throwable: Throwable): Boolean {
  return true
}
