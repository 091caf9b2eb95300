package keyboardevents

/** Posted by the share box once its keyboard has been hidden. */
class KeyboardHiddenEvent
