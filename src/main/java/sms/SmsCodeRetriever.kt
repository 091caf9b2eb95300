/*
 * Gives any ContextHolder a default way to start the Play services SMS Retriever. The interface
 * method passes itself to a shared object, which gets a client for the holder's context and starts
 * the retriever task.
 */
package sms

import com.welleno.android.core.data.managers.ContextHolder
import com.google.android.gms.auth.api.phone.SmsRetriever
import logging.Logger

interface SmsCodeRetriever: ContextHolder {
  /** Starts listening for the one-time code SMS; see [SmsRetrieverStarter]. */
  fun startRetriever() = SmsRetrieverStarter.startRetriever(this)

  object SmsRetrieverStarter {
    fun startRetriever(retriever: SmsCodeRetriever) {
      val client = SmsRetriever.getClient(retriever.context)
      val task = client.startSmsRetriever()
      // These listeners run after the call returns, and both only log. Success means only that
      // listening began, not that an SMS arrived.
      task.addOnSuccessListener(this::onRetrieverStarted)
      task.addOnFailureListener(this::onRetrieverError)
    }

    private fun onRetrieverStarted(aVoid: Void?) {
      Logger.debug("Successfully started SMS retriever")
    }

    private fun onRetrieverError(e: Exception) {
      Logger.error(e, "Error starting SMS retriever")
    }
  }
}
