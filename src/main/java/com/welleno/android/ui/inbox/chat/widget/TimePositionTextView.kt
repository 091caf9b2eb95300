package com.welleno.android.ui.inbox.chat.widget

import android.content.Context
import android.util.AttributeSet

import app.util.DateFormats

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver

import java.util.concurrent.TimeUnit

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Period

/**
  * A [TextView] that displays the time passed since the time supplied by [setTime]. In order to track the time since
  * the event, a [DateTime] must be supplied to this view before it can start ticking.
  *
  * This view knows how to handle ticking itself and changing the delay depending on the difference between the
  * event and now.
  */
class TimePositionTextView(context: Context, attrs: AttributeSet?) : androidx.appcompat.widget.AppCompatTextView(context, attrs) {

  private var time: DateTime? = null
  private var tickerDisposable: Disposable? = null

  /**
    * Set the time to be used as a reference to [now] in order to calculate diffs.
    */
  fun setTime(time: DateTime?) {
    // The field is set before the restart because startTicker and timeUnit read it. Cancelling
    // first keeps a single ticker updating the text.
    this.time = time
    cancelTicker()
    startTicker()
  }


  override fun onDetachedFromWindow() {
    cancelTicker()
    super.onDetachedFromWindow()
  }

  /**
   * The ticker stops when the window is hidden. Only a later setTime call starts it again.
   */
  override fun onWindowVisibilityChanged(visibility: Int) {
    if (visibility != VISIBLE) {
      cancelTicker()
    }
    super.onWindowVisibilityChanged(visibility)
  }

  private fun cancelTicker() {
    tickerDisposable?.dispose()
  }

  private fun startTicker() {
    val time = time
    if (time != null) {
      // An initial delay of 0 sets the text at once. The period unit is read once when
      // subscribing, so it stays fixed until the next setTime.
      tickerDisposable = Observable.interval(0, 1, timeUnit)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(createTickObserver())
    }
  }

  private fun createTickObserver(): DisposableObserver<Long> {
    return object : DisposableObserver<Long>() {
      override fun onNext(t: Long) {
        updateText()
      }

      /**
       * After onError the observer receives nothing more, so the text stops updating.
       */
      override fun onError(e: Throwable) {
        timber.log.Timber.Forest.e(e, "Time position attempted to update, failed")
      }

      override fun onComplete() {
        // Nothing to do
      }
    }
  }

  private fun updateText() {
    val time = time
    val text = DateFormats.formatTimeAgo(context, time)
    this.setText(text)
  }

  /**
   * Ticks every second only while the event is on the same day and under a minute old. For
   * example, 30 s ago ticks every second and 5 min ago ticks every minute. This needs a non-null
   * time; startTicker checks that first.
   */
  private val timeUnit: TimeUnit
    get() {
      val now = DateTime.now(DateTimeZone.UTC)
      val time = time!!
      val timePeriod = Period(time, now)
      val isSameDay = DateFormats.isSameDay(time, now) && DateFormats.isUnderOneDay(timePeriod)
      return if (isSameDay && timePeriod.minutes < 1) TimeUnit.SECONDS else TimeUnit.MINUTES
    }
}
