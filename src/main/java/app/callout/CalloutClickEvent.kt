package app.callout

/** A tap on a callout; [action] is the callout's click object. */
data class CalloutClickEvent(val action: Any)
