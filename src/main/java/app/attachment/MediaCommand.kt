/*
 * Wraps a slash-prefixed command string and offers predicates that test it for exact equality with
 * fixed command literals.
 */
package app.attachment

class MediaCommand(val command: String) {
    fun isConfetti() = command == "/confetti"
    fun isTearound() = command == "/tearound"
    fun isCointoss() = command == "/cointoss"
    fun isMeeting() = command == "/meeting"
    /**
     * Special commands are exactly these four literals.
     */
    fun isSpecial() = isCointoss() || isConfetti() || isTearound() || isMeeting()
    fun isNotSpecial() = !isSpecial()

    /**
     * Matching is case-sensitive and needs the slash, so a bare "image" matches nothing.
     */
    fun isImage() = command == "/image"
    fun isVisualMedia() = command == "/visualMedia"
    fun isGif() = command == "/gif"
    fun isCamera() = command == "/camera"
    fun isFile() = command == "/file"
    fun isAddress() = command == "/address"

    companion object
}
