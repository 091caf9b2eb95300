package vimeo

/**
 * The addresses of Vimeo's embedded event player.
 */
object PlayerSource {

    /** The embedded player page of the Vimeo event [eventId], with or without its controls. */
    fun createUrl(eventId: String, withControls: Boolean): String =
        "https://vimeo.com/event/$eventId/embed?controls=${if (withControls) 1 else 0}"
}
