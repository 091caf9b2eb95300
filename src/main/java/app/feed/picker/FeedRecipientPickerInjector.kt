package app.feed.picker

/** Injects the feed recipient picker; FeedRecipientPickerFragment casts its component to this. */
interface FeedRecipientPickerInjector {
    fun inject(fragment: FeedRecipientPickerFragment)
}
