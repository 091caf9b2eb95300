/*
 * Runs a repeating poll against the session service. A PublishSubject feeds each PollingContainer
 * into fetchPollingContainer, and every result that comes back without an error is pushed into the
 * same subject, which requests the next sequence. The state lives in the PollingSession from
 * getPollingState: the current container, pollTag, lastPolledAt and the two disposables. The
 * helpers below read and replace that state. startPollingSession fails while pollTag is null, so a
 * tagged session must be installed first. startPollingWithContainer makes one request and folds
 * the retrofit Result back into the container, recording errors on it instead of throwing. A
 * 15-second timer restarts polling when no successful response has been handled for over 60
 * seconds.
 */
package com.welleno.android.core.data.managers

import com.welleno.android.core.data.AppSchedulers
import com.welleno.android.core.data.exception.PollingException
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.polling.PollingContainer
import com.welleno.android.core.data.model.remote.polling.PollingDataResource
import logging.Logger
import okhttp3.ResponseBody
import app.util.RetryBlockedException
import app.util.retryObservable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.observers.DisposableObserver
import io.reactivex.subjects.PublishSubject
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import org.joda.time.Seconds
import retrofit2.HttpException
import retrofit2.adapter.rxjava2.Result

interface PollingManager : ServiceProvider {

    fun reinitializePolling(pollingId: String? = null)

    fun getPollingState(): PollingSession

    fun fetchPollingContainer(pollingContainer: PollingContainer): Observable<PollingContainer>

    fun isRetryableError(error: Throwable): Boolean

    fun isNonRetryableStatus(responseCode: Int): Boolean

    fun getPollingSource(): Observable<PollingContainer>

    fun setPollingState(pollingSession: PollingSession)

    fun onPollingStopped()

    object PollingManagerDefaults {

        // Clears pollTag, which makes canPoll false and makes startPollingSession fail until a new
        // tagged session is set. Clearing lastPolledAt stops the timer check from triggering a
        // restart. retryDisposable is left running.
        fun PollingManager.resetPolling() {
            getPollingState().pollDisposable?.dispose()
            getPollingState().pollingContainer = PollingSession.buildPollingContainer("")
            getPollingState().pollTag = null
            getPollingState().lastPolledAt = null
        }

        // Only 404 and 422 count as unrecoverable; any other code, including 0, returns false.
        fun PollingManager.isUnrecoverableStatus(code: Int) =
            code == 404 || code == 422

        fun PollingManager.canPoll(): Boolean = getPollingState().pollTag != null

        // Returns the request subject itself, so callers see the seed container and every
        // successful container that is fed back to request the next sequence.
        fun PollingManager.startPollingSession(): Observable<PollingContainer> {
            Logger.instance.debug("Thread: ${Thread.currentThread().name}, startPolling")

            if (getPollingState().pollTag == null) {
                return Observable.error(
                    Throwable(
                        "Must call startPolling(String pollingId) if trying to instantiate new session. Use canPoll() to " +
                            "determine if you're in the correct state."
                    )
                )
            }

            // Stops any previous loop so that two chains never write into the same session.
            disposeCurrentPolling()

            val pollingRequestSubject: PublishSubject<PollingContainer> =
                PublishSubject.create()

            // Every handled container is pushed back into the subject to request the next sequence
            getPollingState().pollDisposable =
                pollingRequestSubject.flatMap { fetchPollingContainer(it) }
                    .observeOn(AppSchedulers.observeScheduler())
                    .subscribeWith(createPollingObserver(pollingRequestSubject))
            // Seeds the loop only after subscribing; a PublishSubject does not replay, so an item
            // sent earlier would be lost and no request would start.
            pollingRequestSubject.onNext(getPollingState().pollingContainer)

            return pollingRequestSubject
        }

        fun PollingManager.startPollingWithContainer(pollingContainer: PollingContainer): Observable<PollingContainer> {
            Logger.instance.debug(
                "Thread: ${Thread.currentThread().name}, START POLLING: Sequence Number: %s, Request ID: %s",
                pollingContainer.currentResource.data?.nextSequenceId,
                pollingContainer.pollingId
            )
            // defer builds the request at subscription time, so each retry makes a new call and
            // reads the container's current nextSequenceId.
            return Observable.defer {
                startPollingRequest(pollingContainer)
            }.retryObservable(predicate = { shouldRetryPolling(it) })
                .observeOn(AppSchedulers.observeScheduler())
                .map { onPollingResult(pollingContainer, it) }
        }

        private fun PollingManager.onPollingResult(
            pollingContainer: PollingContainer,
            result: Result<ApiResource<PollingDataResource>>
        ): PollingContainer {
            return processPollingResult(pollingContainer, result)
        }

        private fun PollingManager.disposeCurrentPolling() {
            getPollingState().pollDisposable?.dispose()
        }

        // Disposes any earlier timer so only one runs. The first tick comes 15 seconds after
        // subscribing, then one every 15 seconds.
        fun PollingManager.startPollingTimer() {
            getPollingState().retryDisposable?.dispose()

            getPollingState().retryDisposable = Observable.interval(15, TimeUnit.SECONDS)
                .observeOn(AppSchedulers.observeScheduler())
                .subscribe(
                    {
                        checkPollingTimer(it)
                    },
                    {
                        Logger.instance.error(
                            it,
                            "Thread: ${Thread.currentThread().name}, PollingTimer: Error in polling timer."
                        )
                    },
                    {
                        Logger.instance.debug(
                            "Thread: ${Thread.currentThread().name}, Polling timer complete."
                        )
                    }
                )
        }

        // A null lastPolledAt counts as running, so the timer never restarts a session that has
        // had no successful response. Exactly 60 seconds is not greater than 60, so a restart
        // needs at least 61 seconds since the last handled response.
        private fun PollingManager.checkPollingTimer(aLong: Long) {
            // Restart polling once no response has been handled for over a minute
            if (getPollingState().lastPolledAt != null &&
                Seconds.secondsBetween(getPollingState().lastPolledAt, DateTime.now()).isGreaterThan(Seconds.seconds(60))
            ) {
                Logger.instance.debug(
                    "Thread: ${Thread.currentThread().name}, PollingTimer: Polling wasn't running"
                )
                reinitializePolling()
            } else {
                Logger.instance.debug(
                    "Thread: ${Thread.currentThread().name}, PollingTimer: Polling is running"
                )
            }
        }

        fun PollingManager.disposePollingTimer() {
            getPollingState().retryDisposable?.dispose()
        }

        // Ends the request loop but leaves the timer and the session's container and tag in place,
        // then calls onPollingStopped.
        fun PollingManager.stopPolling() {
            disposeCurrentPolling()
            onPollingStopped()
        }

        fun PollingManager.disposePollingSubscription() {
            if (getPollingState().pollDisposable != null &&
                !getPollingState().pollDisposable!!.isDisposed
            ) {
                getPollingState().pollDisposable?.dispose()
            }
        }

        // Closes the loop: a clean container is pushed back into the subject to trigger the next
        // request. A container carrying an error terminates the subject with that error, after
        // which the subject accepts no more items and a new session must be started.
        private fun PollingManager.createPollingObserver(pollingRequestSubject: PublishSubject<PollingContainer>): DisposableObserver<PollingContainer> =
            object : DisposableObserver<PollingContainer>() {
                override fun onNext(updatedContainer: PollingContainer) {
                    Logger.instance.debug(
                        "Thread: ${Thread.currentThread().name}, Polling onNext: Handling"
                    )
                    if (updatedContainer.error == null) {
                        pollingRequestSubject.onNext(updatedContainer)
                    } else {
                        Logger.instance.warn(
                            "Thread: ${Thread.currentThread().name}, Polling onNext: There has been " +
                                "an error. You must start polling from fresh!"
                        )

                        pollingRequestSubject.onError(updatedContainer.error!!)
                        // The same object is stored in the session by handlePollingError, so
                        // clearing the error stops a later session seeded from it from starting in
                        // an error state.
                        updatedContainer.error = null
                    }
                }

                // Errors from the fetch chain end the loop here with only a warning; nothing is
                // forwarded to pollingRequestSubject.
                override fun onError(throwable: Throwable) {
                    Logger.instance.warn(
                        "Thread: ${Thread.currentThread().name}, Polling onError: Ignored, handled elsewhere"
                    )
                }

                override fun onComplete() {
                    Logger.instance.debug(
                        "Thread: ${Thread.currentThread().name}, Polling onComplete: Ignored, handled elsewhere"
                    )
                }
            }

        // Disposes both the timer and the loop before replacing the whole session, so nothing from
        // the old session keeps running against the new state.
        fun PollingManager.startPollingWithId(pollingId: String): Observable<PollingContainer> {
            Logger.instance.debug("Thread: ${Thread.currentThread().name}, startPolling with ID")
            getPollingState().retryDisposable?.dispose()
            getPollingState().pollDisposable?.dispose()

            setPollingState(PollingSession.newSession(pollingId))
            return getPollingSource()
        }

        // Uses the container's pollingId and the nextSequenceId of its current resource, so every
        // successful update moves the next request on to the following sequence.
        private fun PollingManager.startPollingRequest(pollingContainer: PollingContainer): ObservableSource<Result<ApiResource<PollingDataResource>>> =
            getSessionService().startPolling(
                pollingContainer.pollingId,
                pollingContainer.currentResource.data.nextSequenceId
            )

        private fun PollingManager.shouldRetryPolling(throwableObservable: Throwable) =
            isRetryableError(throwableObservable)

        // For example, a 422 response has an error body and goes to handlePollingError with code
        // 422. A transport failure has an error but no response and goes there with code 0. Only a
        // response without an error body refreshes the resource.
        private fun PollingManager.processPollingResult(
            pollingContainer: PollingContainer,
            it: Result<ApiResource<PollingDataResource>>
        ): PollingContainer {
            val resp = it.response()
            val error = it.error()

            // A retrofit Result that carries only an error has no response; it takes the error
            // path and lastPolledAt is not refreshed.
            return if (error != null || (resp != null && resp.errorBody() != null)) {
                handlePollingError(pollingContainer, error, resp?.errorBody(), resp?.code() ?: 0)
            } else {
                updatePollingResource(pollingContainer, it)
            }
        }

        // SocketTimeoutException and IllegalArgumentException leave error unset, so the observer
        // keeps looping with the same sequence id. Any other throwable, or an error body, sets
        // error and ends the loop. lastPolledAt is not touched here, so timeouts lasting over a
        // minute let the timer restart polling.
        private fun PollingManager.handlePollingError(
            pollingContainer: PollingContainer,
            error: Throwable?,
            responseError: ResponseBody?,
            responseCode: Int
        ): PollingContainer {
            if (error != null) {
                val isIgnorableError =
                    error is SocketTimeoutException || error is IllegalArgumentException
                if (!isIgnorableError) {
                    pollingContainer.error = error
                }

                if (error is SocketTimeoutException) {
                    Logger.instance.warn(
                        "Thread: ${Thread.currentThread().name}, SocketTimeoutException: Error occurred when making request, retrying"
                    )
                }
            } else if (responseError != null) {
                pollingContainer.error = PollingException.Network(responseCode)
            }

            getPollingState().pollingContainer = pollingContainer
            return pollingContainer
        }

        // Stamps lastPolledAt even when the body is null. A null body keeps the old resource, so
        // the same sequence is requested again.
        private fun PollingManager.updatePollingResource(
            pollingContainer: PollingContainer,
            it: Result<ApiResource<PollingDataResource>>
        ): PollingContainer {
            getPollingState().lastPolledAt = DateTime.now()
            val apiResource = it.response()?.body()

            if (apiResource != null) {
                Logger.instance.debug(
                    "Thread: ${Thread.currentThread().name}, Sequence %s received",
                    pollingContainer.currentResource.data?.nextSequenceId
                )
                pollingContainer.currentResource = apiResource
                Logger.instance.debug(
                    "Thread: ${Thread.currentThread().name}, New sequence number: %s",
                    pollingContainer.currentResource.data?.nextSequenceId
                )
            }

            getPollingState().pollingContainer = pollingContainer
            return pollingContainer
        }

        // For example, an HttpException with code 500 is retried unless isNonRetryableStatus(500)
        // is true. RetryBlockedException is never retried, and every other throwable is.
        fun PollingManager.shouldRetryError(it: Throwable): Boolean = when (it) {
            is HttpException -> {
                if (isNonRetryableStatus(it.code())) {
                    Logger.instance.debug(
                        "Thread: ${Thread.currentThread().name}, Error handled elsewhere, don't retry"
                    )
                    false
                } else {
                    true
                }
            }
            is RetryBlockedException -> false
            else -> true
        }
    }
}
