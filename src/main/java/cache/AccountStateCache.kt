package cache

/**
 * Feature settings worked out from the account's feature flags, kept in memory so they are not
 * worked out again on every read. A null value has not been worked out yet.
 */
class AccountStateCache {
    var featuredPostCarouselEnabled: Boolean? = null
    var userStatusEnabled: Boolean? = null

    /** Forgets every value, for when the feature flags change. */
    fun clear() {
        featuredPostCarouselEnabled = null
        userStatusEnabled = null
    }
}
