/*
 * Declares where a caller obtains the API client and the login, login-method, authenticated and
 * session services. The nested helper holds static methods that take the provider as $this and
 * fetch each service from its getServiceClient(), so an implementer can delegate to them instead
 * of building services itself.
 */
package com.welleno.android.core.data.managers;

import com.welleno.android.core.data.remote.AuthenticatedService;
import com.welleno.android.core.data.remote.LoginMethodsService;
import com.welleno.android.core.data.remote.LoginService;

import network.api.ApiClient;

public interface ServiceProvider {

    final class ServiceProviderHelper {
        /**
         * Every helper call asks getServiceClient() again instead of caching. The authenticated
         * service comes from the client's access-token service, and the secondary one comes from
         * its long-polling service.
         */
        public static AuthenticatedService getAuthenticatedService(ServiceProvider $this) {
            return $this.getServiceClient().getAccessTokenService();
        }

        public static LoginMethodsService getLoginMethodsService(ServiceProvider $this) {
            return $this.getServiceClient().getLoginMethodsService();
        }

        public static AuthenticatedService getSecondaryAuthenticatedService(ServiceProvider $this) {
            return $this.getServiceClient().getLongPollingService();
        }

        public static LoginService getLoginService(ServiceProvider $this) {
            return $this.getServiceClient().getLoginService();
        }
    }

    ApiClient getServiceClient();
    LoginService getLoginService();
    AuthenticatedService getAuthenticatedService();
    LoginMethodsService getLoginMethodsService();
    AuthenticatedService getSessionService();
}
