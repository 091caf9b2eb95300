/*
 * Callback that exposes a coroutine context and accepts one resumption value.
 */
package app.coroutines;

import kotlin.coroutines.CoroutineContext;

/**
 * A continuation surrogate
 */
public interface Continuation<T> {
  CoroutineContext getContext();

  void resumeWith(Object p0);
}
