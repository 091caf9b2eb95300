package app.network

import android.content.Context
import android.os.ConditionVariable
import android.text.TextUtils
import app.logging.Logger
import com.welleno.android.core.data.ConfigManager
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.remote.login.AccessToken
import dagger.hilt.EntryPoints
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import java.io.IOException
import java.security.GeneralSecurityException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class AccessTokenAuthenticator(private val context: Context) : Authenticator {

    interface Dependencies {
        val dataManager: DataManager
        val configManager: ConfigManager
    }

    lateinit var dataManager: DataManager
    lateinit var configManager: ConfigManager

    /**
     * Use a ConditionVariable to queue threads in the event that two or more threads concurrently
     * attempt to do a token refresh.
     * The atomic boolean lets only one thread do the refresh itself.
     */
    companion object {
        /**
         * Starts open, so threads that find no refresh running do not wait.
         */
        private val refreshLock = ConditionVariable(true)
        private val refreshing = AtomicBoolean(false)
        /**
         * Waiters give up after 3 s, which is 3000 ms.
         */
        private val REFRESH_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(3).toInt()
    }

    private fun releaseRefreshLock() {
        refreshing.set(false)
        refreshLock.open()
    }

    @Synchronized
    fun ensureInitialized() {
        if (::dataManager.isInitialized) return
        EntryPoints.get(context, Dependencies::class.java).apply {
            this@AccessTokenAuthenticator.dataManager = this.dataManager
            this@AccessTokenAuthenticator.configManager = this.configManager
        }
    }

    override fun authenticate(route: Route?, response: Response): Request? {
        ensureInitialized()
        val accessToken: String?

        if (response.priorResponse != null) {
            Logger.log.info("We've tried this response before, let's drop it for now.")
            return null
        }

        /* Drop response if not url on Host. */
        if (!configManager.isOwnUrl(response.request.url)) {
            Logger.log.warn("Not an examplecorp url, will not add a token.")
            return null
        }

        Logger.log.debug("Already tried this response")
        if (!response.isSuccessful) {

            // Only the thread that flips the flag from false to true refreshes. It closes the lock
            // first, so the others block until it finishes.
            if (refreshing.compareAndSet(false, true)) {
                // We aren't already refreshing, let's access refresh the token, and
                // close the condition variable so other callers will be forced to wait
                // until we're done (or give up)
                refreshLock.close()
                accessToken =
                    try {
                        // This is the only thread that is currently trying to refresh, let's do it!
                        dataManager.observeTokenRefresh().blockingFirst().accessToken
                    } catch (e: Exception) {
                        Logger.log.error(e, "Error refreshing token")
                        null
                    } finally {
                        // Runs even when the refresh throws, so waiting threads always wake and
                        // the flag is cleared.
                        releaseRefreshLock() // finally, releases our lock
                    }
            } else if (refreshLock.block(REFRESH_TIMEOUT_MS.toLong()) && !refreshing.get()) {
                // Another thread has already done the refresh request, we'll let it finish, then we'll try reading
                // the token
                accessToken =
                    try {
                        dataManager.readStoredAccessToken()
                    } catch (e: GeneralSecurityException) {
                        Logger.log.error(e, "Error getting access token")
                        null
                    } catch (e: IOException) {
                        Logger.log.error(e, "Error getting access token")
                        null
                    } catch (e: ClassNotFoundException) {
                        Logger.log.error(e, "Error getting access token")
                        null
                    }
            } else {
                // Refresh is taking too long
                accessToken = null
            }

            // A null or empty token means no retry, and returning null hands the failed response
            // to the caller.
            if (!TextUtils.isEmpty(accessToken)) {
                // Retry the request, using our new access token
                return response.request
                    .newBuilder()
                    .header("Authorization", "Bearer $accessToken")
                    .build()
            }
        }
        return null
    }
}
