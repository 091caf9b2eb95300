package banner

import androidx.annotation.ColorRes

/** How the hub's banner at the top of the feed looks. */
data class FolderBannerModel(@ColorRes val backgroundColor: Int)
