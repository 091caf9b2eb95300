/*
 * Lets implementers supply a shared Gson instance through one getter.
 */
package com.welleno.android.core.data.managers;

import com.google.gson.Gson;

public interface GsonProvider {
    Gson getGson();
}
