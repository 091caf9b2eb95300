/*
 * Concrete FeedAdapter that adds nothing to the shared delegate setup.
 */
package feed.carousel

import com.welleno.android.core.data.DataManager

class FeedAdapterBasic(dataManager : DataManager) : FeedAdapter(dataManager)
