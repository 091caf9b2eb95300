/*
 * Concrete FeedAdapter with no behavior beyond the shared delegate setup.
 */
package feed.carousel

import com.welleno.android.core.data.DataManager

class FeedAdapterNoRefresh(dataManager: DataManager) : FeedAdapter(dataManager)
