package app.comments

import androidx.fragment.app.Fragment
import app.feed.scheduledpostdetail.SchedulePostDetailFragment

/** Opens a scheduled post from its row in the scheduled posts list. */
object CommentRowBinder {
    /** The detail screen of the scheduled post with this id. */
    fun create(eventId: String): Fragment = SchedulePostDetailFragment.newInstance(eventId)
}
