/*
 * Closed set of outcomes: a numeric code, a FeedProcessorError, or the waiting, completed or idle
 * states.
 */
package app.result

import app.feed.upload.FeedProcessorError

sealed class Outcome {

    class CodeOutcome(val code: Int) : Outcome()

    class ErrorOutcome(val error: FeedProcessorError) : Outcome()

    object WaitingOutcome : Outcome()

    object CompletedOutcome : Outcome()

    object IdleOutcome : Outcome()

}
