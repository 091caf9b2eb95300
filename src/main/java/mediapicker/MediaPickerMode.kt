package mediapicker

/** Whether the picker serves a post or a story. */
enum class MediaPickerMode {
    Default,
    Story
}
