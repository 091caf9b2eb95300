package com.welleno.android.core.data.managers;

import com.welleno.android.core.data.remote.AuthenticatedService;

/**
 * Implementers return the AuthenticatedService exposed as getApi().
 */
public interface ApiProvider {
    AuthenticatedService getApi();
}
