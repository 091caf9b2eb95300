/*
 * Fetches the Firebase Messaging registration token and hands it to a callback, logging it on
 * success; on cancellation or failure it logs an error and passes the literal NO_FCM_TOKEN
 * instead.
 */
package com.welleno.android.core.data

import timber.log.Timber
import com.google.firebase.messaging.FirebaseMessaging
import app.error2.FirebaseRegistrationException

class FcmTokenProvider : TokenProvider {

    private fun onTokenReceived(onToken: (String) -> Unit, token: String?) {
        Timber.Forest.d("FCM Token: $token")
        // A null token from the success listener makes this throw a NullPointerException.
        onToken(token!!)
    }

    override fun getToken(onToken: (String) -> Unit) {
        FirebaseMessaging.getInstance().token.addOnSuccessListener { token -> onTokenReceived(onToken, token) }
            .addOnCanceledListener {
                Timber.Forest.e(Throwable("Cancelled: Unknown error occurred getting FirebaseInstanceId"))
                onToken("NO_FCM_TOKEN")
            }
            .addOnFailureListener {
                val exception = FirebaseRegistrationException(it)
                Timber.Forest.e(exception)
                onToken("NO_FCM_TOKEN")
            }
    }
}
