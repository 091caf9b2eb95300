/*
 * Decides when to prompt the user for an app review, and records their usage. maybeAskForReview
 * marks the InactivityTimer from getReviewState. After the timer times out, it runs
 * checkReviewRequired, which reads the review flag off the caller's thread. If the flag is set, it
 * stores the prompt time and posts InboxAction.OpenAction on rxEventBus. Usage is stored by week
 * of weekyear and weekyear, and isActiveLastFourWeeks queries the week lists built by
 * lastFourWeeksAndYear.
 */
package com.welleno.android.core.data.managers

import timber.log.Timber
import android.annotation.SuppressLint
import com.welleno.android.core.data.EventBus
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Months
import app.social.SocialActionType
import app.util.formatIsoOrEmpty

interface ActivityTracker : DaoProvider, AppSettingsManager {
    fun isReviewFlagSet(): Boolean

    /**
     * Get access to the Rx Event Bus for communicating with other parts of the app.
     */
    val rxEventBus: EventBus

    /**
     * Returns the timer state used by [maybeAskForReview] and [resetReviewState].
     */
    fun getReviewState(): InactivityTimer

    fun hasCompletedTutorial(): Boolean
    fun saveSocialAction(socialAction: SocialActionType)
    fun hasSeenFeed(): Boolean

    fun isOnboarded(): Boolean

    fun setReviewFlag(flag: Boolean)

    /**
     * Sets the time at which the user was prompted for a review
     */
    fun askedForReview(date: DateTime = DateTime.now().withZone(DateTimeZone.UTC)) {
        setLastAppReviewDate(date)
    }

    /**
     * Marks the review timer and checks whether a review is required once it has timed out.
     */
    fun maybeAskForReview() {
        // The reset below runs as soon as checkReviewRequired subscribes, not after the flag is
        // read, because that check runs asynchronously.
        getReviewState().mark()

        if (getReviewState().hasTimedOut()) {
            checkReviewRequired()
            getReviewState().reset()
        }
    }

    /**
     * A missing last review date yields true, so a user who was never prompted counts as due.
     */
    fun isLastPromptOverAMonthAgo() = this.lastAppReviewDate?.let {
        val now = DateTime.now().withZone(DateTimeZone.UTC)
        val monthDifference = Months.monthsBetween(it, now)
        monthDifference.isGreaterThan(Months.ONE)
    } ?: true

    fun isInactive() = !isActiveLastFourWeeks()

    @SuppressLint("CheckResult")
    fun updateSessionEnd() {
        // Captured once in UTC, so the week, the weekyear and the logged time all come from the
        // same instant.
        val now = DateTime.now().withZone(DateTimeZone.UTC)

        // defer delays the DAO increment until subscription, so the increment runs on the
        // computation scheduler rather than on the caller's thread.
        Observable.defer {
            sessionDao.incrementSession(now.weekOfWeekyear, now.weekyear)

            Observable.just(now)
        }
            .subscribeOn(Schedulers.computation())
            .subscribe {
                Timber.Forest.d("Updated session end: ${formatIsoOrEmpty(it)}")
            }
    }

    fun recordSocialAction(socialAction: SocialActionType) {
        socialActionDao.increment(socialAction)
    }

    fun isActiveLastFourWeeks(): Boolean {
        val (weeks, years) = lastFourWeeksAndYear()

        return socialActionDao.hasBeenActiveInPastFourWeeks(weeks, years)
    }

    /**
     * Returns the week numbers and week years of the four weeks before [date].
     */
    fun lastFourWeeksAndYear(date: DateTime = DateTime.now()): Pair<List<Int>, List<Int>> {
        // Listed oldest first, and the current week is excluded. For a date in week 2, the first
        // three entries fall in the previous weekyear, so their years are one less than the
        // fourth's.
        val one = date.minusWeeks(4)
        val two = date.minusWeeks(3)
        val three = date.minusWeeks(2)
        val four = date.minusWeeks(1)

        val weeks = arrayOf(one, two, three, four)
        val outWeeks = mutableListOf<Int>()
        val years = mutableListOf<Int>()

        // Both lists always hold four entries, and index i of years is the weekyear of index i of
        // outWeeks.
        weeks.forEach {
            outWeeks.add(it.weekOfWeekyear)
            years.add(it.weekyear)
        }

        return Pair(outWeeks, years)
    }

    /**
     * Sets the review flag.
     */
    fun resetReviewFlag() {
        setReviewFlag(true)
    }

    fun isReviewEligible() =
        !hasProbablyReviewed && isOnboarded() && hasSeenFeed() && hasCompletedTutorial()


    fun resetReviewState() {
        getReviewState().start()
    }

    @SuppressLint("CheckResult")
    fun checkReviewRequired() {

        // The flag is read on subscription on the computation scheduler. False does nothing. True
        // records the current UTC time as the last prompt and posts OpenAction, and the flag
        // itself is left unchanged.
        Observable.defer { Observable.just(isReviewFlagSet()) }
                .subscribeOn(Schedulers.computation())
                .subscribeBy(
                    onError = { Timber.Forest.e(it, "Error working out if review required.") },
                    onNext = {
                        if (it) {
                            askedForReview()
                            rxEventBus.post(InboxAction.OpenAction)
                        }
                    }
                )
    }
}
