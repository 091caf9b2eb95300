package actions

/** Asks for the highlights list: a thread's menu posts it, and the list of highlighted messages opens. */
object HighlightsAction : Action2
