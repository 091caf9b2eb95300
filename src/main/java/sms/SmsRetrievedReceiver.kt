/*
 * Handles the SMS Retriever broadcast. On success it pulls a code out of the message text and
 * passes it to the listener, or reports an error when none is found. On timeout it tells the
 * listener, and it ignores other statuses.
 */
package sms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.welleno.android.ui.login.phonenumber.SmsCodeNotFoundException
import logging.Logger
import app.util.TextUrlUtils

class SmsRetrievedReceiver : BroadcastReceiver {
  /**
   * This is nullable so the receiver can run without a listener, in which case every callback is
   * skipped.
   */
  var listener: SmsCodeListener? = null

  constructor(listener: SmsCodeListener?) : super() {
    this.listener = listener
  }

  override fun onReceive(context: Context, intent: Intent) {
    if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
      val extras = intent.extras
      val status = extras?.get(SmsRetriever.EXTRA_STATUS) as Status
      when (status.statusCode) {
        CommonStatusCodes.SUCCESS -> {
          val message = extras.get(SmsRetriever.EXTRA_SMS_MESSAGE) as String

          // A null result counts as no code in the message, so it goes to the error report instead
          // of the listener.
          val code = TextUrlUtils.joinDashedDigits(message)
          Logger.debug("Found code in SMS - $code")
          if (code != null) {
            listener?.onSmsCodeFound(code)
          } else {
            Logger.report(SmsCodeNotFoundException())
          }
        }
        CommonStatusCodes.TIMEOUT -> {
          Logger.info("Timeout waiting for SMS")
          listener?.onSmsTimeout()
        }
        else -> { //NOOP
        }
      }
    }
  }

  interface SmsCodeListener {
    fun onSmsCodeFound(code: String)
    fun onSmsTimeout()
  }
}
