/*
 * Shows each CardSection.Event in a list of card sections as a card with a title, a subtitle and a
 * time line. isForViewType claims the Event positions, onCreateViewHolder inflates the layout, and
 * onBindViewHolder fills the three text views. The time line is built by formatTimeRange from the
 * section's ISO start and end strings. The feed event given through setFeedEvent is kept in one
 * field and returned by feedEvent. Each bind ends by calling applyPreviewState on the item view.
 */
package com.welleno.android.ui.widget.cardkit.recyclerdelegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import org.joda.time.Hours
import org.joda.time.Minutes
import resources.R
import app.util.DateFormats
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

class EventCardDelegate : AdapterDelegate<List<CardSection>>(), FeedItemStateHandler {
    /**
     * Written only by setFeedEvent and read through the feedEvent override, so all cards bound by
     * this delegate share one value.
     */
    private var eventModel: FeedEventModel? = null

    override fun isForViewType(items: List<CardSection>, position: Int): Boolean = items[position] is CardSection.Event

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.eventCardLayout, parent, false)
        return EventViewHolder(v)
    }

    override fun onBindViewHolder(items: List<CardSection>, pos: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        val item = items[pos] as CardSection.Event

        with(holder as EventViewHolder) {
            title.text = item.title
            subtitle.text = item.subtitle

            timeView.text = formatTimeRange(timeView.context, item)
        }

        applyPreviewState(holder.itemView)
    }

    override val feedEvent: FeedEventModel?
        get() = eventModel

    fun setFeedEvent(feedEvent: FeedEventModel?) {
        eventModel = feedEvent
    }

    fun formatTimeRange(
        context: Context,
        section: CardSection.Event
    ): String {
        val start = DateFormats.parseIsoDate(section.start)
        val end = DateFormats.parseIsoDate(section.end)
        // If either string fails to parse, the time view is left blank instead of showing half a
        // range.
        if (start == null || end == null) return ""

        val df = DateFormats

        val startDateString = df.formatDateTime(start, context)
        // A null allDay flag counts as a timed event.
        val endTimeText = if (section.allDay == true) {
            // An all-day span of 24 hours or less shows the start plus the allDay text, appended
            // directly with no separator. Longer spans show " - " and the end.
            if (Hours.hoursBetween(start, end) <= Hours.hours(24)) {
                context.getString(R.string.allDay)
            } else {
                " - ${df.formatDateTime(end, context)}"
            }
        } else {
            // A negative value, meaning the end is before the start, also falls into the under-60
            // case below.
            val minutes = Minutes.minutesBetween(start, end)

            when {
                // For example, 45 minutes between start and end passes 45 into the
                // eventDurationMinutes string.
                minutes < Minutes.minutes(60) -> context.getString(R.string.eventDurationMinutes, minutes.minutes)
                minutes == Minutes.minutes(60) -> context.getString(R.string.eventDurationOneHour)
                // Once past an hour, the end date-time is appended after " - " whether or not it
                // falls on the same day.
                DateFormats.isSameDay(start, end) -> " - ${df.formatDateTime(end, context)}"
                else -> " - ${df.formatDateTime(end, context)}"
            }
        }

        // For example, this gives the formatted start followed by " - " and the formatted end.
        return startDateString + endTimeText
    }

    inner class EventViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: AppCompatTextView = itemView.findViewById(R.id.eventTitle)
        val subtitle: AppCompatTextView = itemView.findViewById(R.id.eventSubtitle)
        val timeView: AppCompatTextView = itemView.findViewById(R.id.eventTime)
    }
}
