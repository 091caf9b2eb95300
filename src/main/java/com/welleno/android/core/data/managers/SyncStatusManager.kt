package com.welleno.android.core.data.managers

import com.welleno.android.core.data.model.ui.SyncResponse
import io.reactivex.Flowable

/**
 * One of the data layer's parts that DataManager implements.
 */
interface SyncStatusManager {
    /** The data's sync state: the syncs here finish before they answer, so it is in step. */
    fun observeSyncState(): Flowable<SyncResponse> = Flowable.just(SyncResponse.Success)
}
