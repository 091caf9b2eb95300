package mediaactions

/** What a screen asks its media picker for. */
sealed class MediaAction {

    /** A capture with the camera. */
    sealed class Camera : MediaAction() {
        object Photo : Camera()
        object Video : Camera()
    }
}
