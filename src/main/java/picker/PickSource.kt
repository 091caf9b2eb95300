package picker

/** Where a picked photo comes from. */
enum class PickSource {
    Gallery
}
