package app.animation

import android.animation.ObjectAnimator
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Shared animation-state contract for classes that own a set of
 * [ObjectAnimator]s.
 */
interface AnimationController {
    /** Animators currently configured on this controller. */
    var animators: List<ObjectAnimator>

    /**
     * In-flight `Observable.timer` disposable scheduled by [startAnimating]
     * for the [CancelPolicy.AfterDelay] policy.
     */
    var cancelDisposable: Disposable?

    /**
     * Behavior of [startAnimating] after the animators have been started.
     */
    sealed class CancelPolicy {
        // Starts the animators and schedules nothing afterwards.
        object Immediate : CancelPolicy()
        // Delay in milliseconds, because the timer in startAnimating uses TimeUnit.MILLISECONDS.
        data class AfterDelay(val cancelDelay: Long) : CancelPolicy()
    }

    /**
     * Cancel all configured animators.
     */
    fun cancelAnimators() {
        animators.forEach(ObjectAnimator::cancel)
    }

    /**
     * Dispose any pending delayed callback and drop animator references.
     */
    fun resetAnimations() {
        // Dispose before dropping the reference, so a pending timer cannot call
        // onCancelDelayElapsed after a reset.
        cancelDisposable?.dispose()
        cancelDisposable = null
        animators = emptyList()
    }

    /**
     * Start all configured animators. With [CancelPolicy.AfterDelay],
     * [onCancelDelayElapsed] is called on the main thread once the delay has passed.
     */
    fun startAnimating(cancelPolicy: CancelPolicy = CancelPolicy.Immediate) {
        // Animators start before the timer is scheduled, so the delay counts from their start.
        animators.forEach(ObjectAnimator::start)
        when (cancelPolicy) {
            is CancelPolicy.Immediate -> Unit
            is CancelPolicy.AfterDelay -> {
                // The timer emits once, and observeOn moves the callback onto the main thread.
                cancelDisposable?.dispose()
                cancelDisposable = Observable.timer(cancelPolicy.cancelDelay, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { onCancelDelayElapsed() }
            }
        }
    }

    /**
     * Invoked after the [CancelPolicy.AfterDelay] timer fires.
     */
    fun onCancelDelayElapsed() = cancelAnimators()

    /**
     * Stops the animators and any pending delayed callback, keeping the animators for the next
     * start.
     */
    fun resetAnimators() {
        cancelDisposable?.dispose()
        cancelDisposable = null
        cancelAnimators()
    }
}
