package jobs

import android.content.Context
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.work.jobs.upload.UploadNotifications
import dagger.hilt.EntryPoints

/**
 * What a worker needs from the app: workers are created by WorkManager, so the data manager comes
 * from the application's Hilt entry point rather than a constructor.
 */
class ApiProvider(private val context: Context) {

    interface Dependencies {
        val dataManager: DataManager
    }

    val dataManager: DataManager = EntryPoints.get(context.applicationContext, Dependencies::class.java).dataManager

    val api: DataManager
        get() = dataManager

    val feedPostManager: DataManager
        get() = dataManager

    internal val uploadNotifications: UploadNotifications by lazy {
        UploadNotifications(context, dataManager, dataManager.cacheStore)
    }

    /**
     * Workers pass updateLocally = false to the calls they make on it, as the local copy was
     * written when the job was queued.
     */
    fun withoutCache(): DataManager = dataManager
}
