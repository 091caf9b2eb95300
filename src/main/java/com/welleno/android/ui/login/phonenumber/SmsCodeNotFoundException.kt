package com.welleno.android.ui.login.phonenumber

/**
 * Reported when a retrieved SMS holds no one-time code that could be read.
 */
class SmsCodeNotFoundException : Exception("No one-time code found in the retrieved SMS")
