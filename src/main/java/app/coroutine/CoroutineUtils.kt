/*
 * Starts suspend blocks directly on the calling thread, without dispatching, and turns their
 * immediate outcome into a completion call or a return value. startCoroutine reports the block's
 * value or exception through the given continuation. The two invoke methods run a block with a B_2
 * as its continuation and pass any non-suspended result to coroutine.B0. They then return
 * COROUTINE_SUSPENDED, throw, or return what E0_2.h gives. invokeWithTimeout differs only in
 * letting through a TimeoutCancellationException whose coroutine is this same coroutine.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import ef.E0_2
import ef.z_2
import jf.B_2
import jf.J_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.TimeoutCancellationException

object CoroutineUtils {
  fun <R, T> startCoroutine(block: suspend R.() -> T, receiver: R, completion: Continuation<T>) {
    // The probed continuation is used for both the block and every resume below, so debug probes
    // track one object.
    val actualCompletion = probeCoroutineCreated(completion)
    val value = try {
      val context = completion.context
      // Run the block in the caller's thread with the coroutine's thread context installed
      val oldValue = J_2.c(context, null)
      try {
        block.startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
      } finally {
        J_2.a(context, oldValue)
      }
    } catch (e: Throwable) {
      // A synchronous throw becomes a failure resumption instead of escaping to the caller; the
      // return stops a second resume at the end.
      actualCompletion.resumeWith(Result.failure(e))
      return
    }
    // When the block suspends, it resumes actualCompletion itself later, so resuming here as well
    // would complete it twice.
    if (value !== COROUTINE_SUSPENDED) {
      @Suppress("UNCHECKED_CAST")
      actualCompletion.resumeWith(Result.success(value as T))
    }
  }

  fun <T, R> invokeUnconfined(coroutine: B_2<T>, receiver: R, block: suspend R.() -> T): Any? {
    val result = try {
      block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
    } catch (e: Throwable) { z_2(e) }

    val trySuspend = result === COROUTINE_SUSPENDED
    if (trySuspend) {
      return COROUTINE_SUSPENDED
    }

    val outcome = coroutine.B0(result)
    when {
      // When B0 gives E0_2.b, the caller is told the call suspended, even though the block itself
      // returned.
      outcome === E0_2.b -> return COROUTINE_SUSPENDED
      outcome is z_2 -> throw outcome.a
      else -> return E0_2.h(outcome)
    }
  }

  fun <T, R> invokeWithTimeout(coroutine: B_2<T>, receiver: R, block: suspend R.() -> T): Any? {
    val result = try {
      block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
    } catch (e: Throwable) { z_2(e) }

    val trySuspend = result === COROUTINE_SUSPENDED
    if (trySuspend) {
      return COROUTINE_SUSPENDED
    }

    val outcome = coroutine.B0(result)
    when {
      outcome === E0_2.b -> return COROUTINE_SUSPENDED

      outcome is z_2 -> {
        val cause = outcome.a

        // Only a timeout raised by this coroutine itself is ignored
        if (cause !is TimeoutCancellationException || cause.coroutine !== coroutine) {
          throw cause
        }
        // The ignored timeout falls back to the block's own result: its exception is rethrown,
        // otherwise the raw result is returned without going through E0_2.h.
        if (result is z_2) throw result.a else return result
      }

      else -> return E0_2.h(outcome)
    }
  }
}
