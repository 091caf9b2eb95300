package com.welleno.android.core.data

/**
 * Supplies the device's push token; onToken gets the token, or a marker when there is none.
 */
interface TokenProvider {
    fun getToken(onToken: (String) -> Unit)
}
