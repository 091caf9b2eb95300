package sync

import com.welleno.android.core.data.managers.PaginatedSyncManager
import com.welleno.android.core.data.managers.ServiceProvider

/**
 * A part of the data layer that pages data in from the server and stores it.
 */
interface SyncManager : PaginatedSyncManager, ServiceProvider
