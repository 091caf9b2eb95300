/*
 * Concrete FeedAdapter that only inherits the shared delegate registration.
 */
package feed.carousel

import com.welleno.android.core.data.DataManager

class FeedAdapterRefresh(dataManager: DataManager) : FeedAdapter(dataManager)
