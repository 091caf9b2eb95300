/*
 * Lets implementers supply an Android Context through a single getter.
 */
package com.welleno.android.core.data.managers;

import android.content.Context;

public interface ContextHolder {
    Context getContext();
}
