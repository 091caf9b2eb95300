package com.welleno.android.core.data.model.remote.message

/**
 * A message sent to the server, new or edited; id is the message's client-side id.
 */
interface MessageBody {
    val id: String
}
