/*
 * Lets binders obtain an Android Context from whatever implements this.
 */
package com.welleno.android.ui.conversation.delegates.binders;

import android.content.Context;

public interface ContextProvider {
    Context getContext();
}
