/*
 * Holds the seven interceptor and authenticator objects that ApiClient creates once from its
 * Context, so every OkHttp client it builds or rebuilds reuses the same instances; it has no logic
 * of its own.
 */
package network.api

import app.network.AccessTokenAuthenticator
import app.network.AccessTokenInterceptor
import app.network.ApiUrlInterceptor
import app.network.MaintenanceInterceptor
import app.network.NetworkPauseInterceptor
import app.network.PollingInterceptor
import app.network.TlsInfoInterceptor

class InterceptorSet(
    val tokenAuthenticator: AccessTokenAuthenticator,
    val accessTokenInterceptor: AccessTokenInterceptor,
    val sslHandshakeInterceptor: TlsInfoInterceptor,
    val baseUrlSelectionInterceptor: ApiUrlInterceptor,
    val serviceAvailabilityInterceptor: MaintenanceInterceptor,
    val pollingSubscriptionInterceptor: PollingInterceptor,
    val pauseableInterceptor: NetworkPauseInterceptor
)
