package jobs

import androidx.work.ListenableWorker
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.HttpException

/**
 * Turns the outcome of a request into a worker result: success when it completes, failure for
 * HTTP codes 400..501 (sending again would fail the same way) and retry for anything else, such
 * as a lost connection or a server error.
 */
interface WorkResultHelper {

    fun <T : Any> toResult(request: Single<T>): Single<ListenableWorker.Result> = request.toResult()

    /** The request counts as done once it completes, whatever it emitted before. */
    fun <T : Any> toResult(request: Observable<T>): Single<ListenableWorker.Result> =
        request.ignoreElements().toSingleDefault(Unit).toResult()
}

fun <T : Any> Single<T>.toResult(): Single<ListenableWorker.Result> {
    val taken = WorkSkipHelper.takeCurrent()
    return map { ListenableWorker.Result.success() }
        .onErrorReturn { error ->
            if (error is HttpException && error.code() in 400..501) {
                ListenableWorker.Result.failure()
            } else {
                ListenableWorker.Result.retry()
            }
        }
        .doFinally { WorkSkipHelper.release(taken) }
}
