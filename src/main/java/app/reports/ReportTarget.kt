/*
 * Things a report can target: a story, a feed post, or a comment.
 */
package app.reports

sealed class ReportTarget {
    data class Story(val story: com.welleno.android.core.data.model.ui.story.Story) : ReportTarget()
    data class FeedPost(val eventId: String) : ReportTarget()
    data class Comment(val eventId: String, val messageId: String) : ReportTarget()
}
