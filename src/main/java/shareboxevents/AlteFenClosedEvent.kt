package shareboxevents

/** Posted when the share box closes. */
class AlteFenClosedEvent
