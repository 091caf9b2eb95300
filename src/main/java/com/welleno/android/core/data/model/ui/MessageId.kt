/*
 * Wraps a message id string, so equality and hashing follow that string alone.
 */
package com.welleno.android.core.data.model.ui

public data class MessageId(val id: String)
