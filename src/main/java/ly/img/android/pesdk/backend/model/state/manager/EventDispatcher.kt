/*
 * Sends one named event to three listener groups: pre listeners run at once on the calling thread,
 * post listeners run on a worker thread, and main listeners run on the main thread. dispatch is
 * the entry point. It runs the pre group itself and schedules dispatchPostEvent and dispatchEvent
 * through runnables held in fields. Each scheduled path has two AtomicBoolean flags, one for
 * forced and one for plain calls, and these merge repeated dispatches into one pending run until
 * that run clears its flag.
 */
package ly.img.android.pesdk.backend.model.state.manager

import android.annotation.SuppressLint
import java.util.concurrent.atomic.AtomicBoolean
import ly.img.android.pesdk.utils.ListenerList
import ly.img.android.pesdk.utils.ThreadUtils

/**
 * Helper class for dispatching an event to its pre, main thread and worker thread listeners.
 */
internal class EventDispatcher(private val event: String) {
    private val preListeners: ListenerList<StateEventListener> = ListenerList()
    private val eventListeners: ListenerList<StateEventListener> = ListenerList()
    private val postListeners: ListenerList<StateEventListener> = ListenerList()

    fun addEventListener(obj: StateEventListener) {
        eventListeners.add(obj)
    }

    fun addPreEventListener(obj: StateEventListener) {
        preListeners.add(obj)
    }

    fun addPostEventListener(obj: StateEventListener) {
        postListeners.add(obj)
    }

    @SuppressLint("WrongThread")
    fun dispatch(forceUpdate: Boolean) {
        // Listeners are read by index until getOrNull returns null. endIteration sits in finally,
        // so it follows beginIteration even when a listener throws.
        if (preListeners.beginIteration()) {
            try {
                var i = 0
                while (true) {
                    (preListeners.getOrNull(i) ?: break).onPreEvent(event, forceUpdate)
                    i++
                }
            } finally {
                preListeners.endIteration()
            }
        }

        // Worker listeners are queued when called from the main thread, otherwise they run directly.
        if ((forceUpdate && pendingWorkerCallWithFlag.compareAndSet(false, true))
            || (!forceUpdate && pendingWorkerCall.compareAndSet(false, true))
        ) {
            // Only the caller whose compareAndSet flipped the flag gets here. Two dispatch(false)
            // calls before the worker runs therefore give one post pass, while a forced and a
            // plain call use separate flags and can both be pending.
            if (ThreadUtils.isMainThread()) {
                if (forceUpdate) {
                    workerTaskWithFlag.enqueue()
                } else {
                    workerTask.enqueue()
                }
            } else {
                // Off the main thread the post listeners run inline, so dispatch returns only
                // after they finish.
                if (forceUpdate) {
                    workerTaskWithFlag.run()
                } else {
                    workerTask.run()
                }
            }
        }
        if ((forceUpdate && pendingMainCallWithFlag.compareAndSet(false, true))
            || (!forceUpdate && pendingMainCall.compareAndSet(false, true))
        ) {
            // Main listeners go through runOnMainThread whatever the calling thread, and the
            // chosen runnable sets the doForce value they receive.
            ThreadUtils.runOnMainThread(
                if (forceUpdate) mainRunnableWithFlag else mainRunnable
            )
        }
    }

    private val pendingMainCall = AtomicBoolean(false)
    fun dispatchEvent(doForce: Boolean) {
        if (doForce) {
            // The flag is cleared before the listeners run, so a dispatch made during this pass
            // schedules one more pass.
            pendingMainCallWithFlag.set(false)
        } else {
            pendingMainCall.set(false)
        }
        if (eventListeners.beginIteration()) {
            try {
                var i = 0
                while (true) {
                    (eventListeners.getOrNull(i) ?: break).onEvent(event, doForce)
                    i++
                }
            } finally {
                eventListeners.endIteration()
            }
        }
    }

    private val pendingMainCallWithFlag = AtomicBoolean(false)
    private val mainRunnableWithFlag = object : ThreadUtils.MainThreadRunnable() {
        override fun run() {
            dispatchEvent(true)
        }
    }
    private val mainRunnable = object : ThreadUtils.MainThreadRunnable() {
        override fun run() {
            dispatchEvent(false)
        }
    }

    private val pendingWorkerCall = AtomicBoolean(false)
    /**
     * Mirrors dispatchEvent for the post listeners, including clearing the flag first.
     */
    fun dispatchPostEvent(doForce: Boolean) {
        if (doForce) {
            pendingWorkerCallWithFlag.set(false)
        } else {
            pendingWorkerCall.set(false)
        }
        if (postListeners.beginIteration()) {
            try {
                var i = 0
                while (true) {
                    (postListeners.getOrNull(i) ?: break).onPostEvent(event, doForce)
                    i++
                }
            } finally {
                postListeners.endIteration()
            }
        }
    }

    private val pendingWorkerCallWithFlag = AtomicBoolean(false)
    /**
     * Both worker runnables share one name and differ only in the doForce value they pass.
     */
    private val workerTaskWithFlag = object : ThreadUtils.WorkerThreadRunnable("callWorkerEventsFromMainThread") {
        override fun run() {
            dispatchPostEvent(true)
        }
    }
    private val workerTask = object : ThreadUtils.WorkerThreadRunnable("callWorkerEventsFromMainThread") {
        override fun run() {
            dispatchPostEvent(false)
        }
    }
}
