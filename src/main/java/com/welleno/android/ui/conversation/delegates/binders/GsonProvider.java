/*
 * Gives implementers' callers a Gson instance through a single getter.
 */
package com.welleno.android.ui.conversation.delegates.binders;

import com.google.gson.Gson;

public interface GsonProvider {
    Gson getGson();
}
