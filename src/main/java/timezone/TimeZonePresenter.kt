/*
 * Turns a stream of search events into lists of time zone rows for TimeZoneView. Each event is
 * built into rows on the computation scheduler and wrapped as a loading, success or error UiModel.
 * The model is delivered on the main thread to handleResult, which drives the view. With
 * switchMap, a newer event cancels an unfinished build, so only the latest query's rows reach the
 * view.
 */
package timezone

import app.di.ResourceIds3
import app.ui.base.BasePresenter
import app.ui.state.UiModel
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import net.danlew.android.joda.ResourceZoneInfoProvider
import org.joda.time.DateTimeUtils
import org.joda.time.DateTimeZone

class TimeZonePresenter : BasePresenter<TimeZoneView>() {

    private val disposables = CompositeDisposable()

    private fun loadTimeZones(query: TimeZoneUiEvent): Observable<List<TimeZoneRow>> {
        return Observable.fromCallable { buildTimeZoneList(query) }.subscribeOn(Schedulers.computation())
    }

    private fun buildTimeZoneList(query: TimeZoneUiEvent): List<TimeZoneRow> {
        val timeZones = mutableListOf<TimeZoneRow>()
        val availableTimeZones = DateTimeZone.getAvailableIDs()
        val instant = DateTimeUtils.currentTimeMillis()

        // Without a search query the device's own time zone is listed first
        if (query.query.isNullOrBlank()) {
            timeZones.add(TimeZoneHeader(ResourceIds3.currentTimeZoneHeader))
            timeZones.add(
                createTimeZoneItem(
                    query.selected,
                    DateTimeZone.getDefault().id, instant
                )
            )
        }

        timeZones.add(TimeZoneHeader(ResourceIds3.allTimeZonesHeader))

        // Keeps IDs whose lowercased form contains the query, with null counting as empty and
        // matching all. It then keeps only IDs with a slash and no "Etc", so "Europe/Paris" stays
        // while "UTC" and "Etc/GMT+3" are dropped.
        val filterTimeZones = availableTimeZones.filter {
            it.lowercase(Locale.getDefault())
                .contains(query.query ?: "")
        }.filter {
            it.contains("/") && !it.contains("Etc")
        }.map {
            createTimeZoneItem(
                query.selected,
                it,
                instant
            )
        }.filter { isRelevant(it) }

        timeZones.addAll(
            filterTimeZones.toList()
        )

        return timeZones.toList()
    }

    /**
     * Gives the zone's current offset as UTC±HH:MM. Kotlin integer division truncates toward zero,
     * so -12600000 ms gives hours abs(-3) = 3 and minutes abs(-210 % 60) = 30, which yields
     * "UTC-03:30".
     */
    private fun formatOffset(timeZone: TimeZone): String {
        val time = Calendar.getInstance(timeZone)
        val offsetTime = timeZone.getOffset(time.timeInMillis)

        val hours = String.format(
            "%02d",
            Math.abs(offsetTime / 3600000)
        )

        val minutes = String.format(
            "%02d",
            Math.abs(offsetTime / 60000 % 60)
        )

        // A zero offset takes the plus branch and gives "UTC+00:00".
        return "UTC${if (offsetTime >= 0) "+" else "-"}$hours:$minutes"
    }

    private fun createTimeZoneItem(
        selectedTimeZone: String?, timeZoneStr: String, instant: Long
    ): TimeZoneItem {
        // The zone provider is cast to ResourceZoneInfoProvider. Any other provider makes this
        // throw, and loadForQuery turns that failure into an error model.
        val timeZone =
            (DateTimeZone.getProvider() as ResourceZoneInfoProvider).getZone(timeZoneStr)
        val displayName = timeZone.id
        val javaTz = timeZone.toTimeZone()
        val offset = formatOffset(javaTz)
        // Marks the row selected when its ID equals the ID carried in the event.
        return TimeZoneItem(
            offset,
            displayName,
            displayName == selectedTimeZone
        )
    }

    private fun createResultConsumer(): Consumer<UiModel<List<TimeZoneRow>>> {
        return Consumer { result ->
            handleResult(result)
        }
    }

    /**
     * Progress follows every model, including the initial loading one. Items are shown only on
     * success, and an error cause is passed to the view.
     */
    private fun handleResult(result: UiModel<List<TimeZoneRow>>) {
        view?.showProgress(result.isInProgress())
        when {
            result.isSuccessful() -> {
                result.items?.let {
                    view?.showTimeZones(it)
                }
            }
            result.errorCause != null -> {
                result.errorCause?.let { view?.onError(it) }
            }
        }
    }

    private fun transformQueries(): ObservableTransformer<TimeZoneUiEvent, UiModel<List<TimeZoneRow>>> {
        return ObservableTransformer { observable ->
            observable.switchMap { query: TimeZoneUiEvent -> loadForQuery(query) }
                .observeOn(AndroidSchedulers.mainThread())
        }
    }

    private fun loadForQuery(query: TimeZoneUiEvent): ObservableSource<UiModel<List<TimeZoneRow>>> {
        // startWith sends the loading model before the build runs. onErrorReturn keeps a failure
        // from ending the outer stream, so later queries still load.
        return loadTimeZones(query)
            .map { UiModel.success(it) }
            .onErrorReturn { error ->
                UiModel.error(error)
            }
            .startWith(UiModel.loading())
    }

    private fun isRelevant(row: TimeZoneRow): Boolean {
        return when (row) {
            is TimeZoneItem -> {
                row.offset.contains("+") || row.offset.contains("-")
            }
            is TimeZoneHeader -> {
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * Clears any earlier subscription first, so calling this again replaces the stream instead of
     * stacking a second consumer.
     */
    fun subscribeQueries(queries: Observable<TimeZoneUiEvent>) {
        if (!isViewAttached()) return

        disposables.clear()

        disposables.add(
            queries
                .compose(transformQueries())
                .subscribe(createResultConsumer())
        )
    }
}
