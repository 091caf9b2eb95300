package com.welleno.android.core.data.model.remote.message

import com.google.gson.annotations.SerializedName

/**
 * The kind of message being sent; it says which AdditionalData travels with it.
 */
enum class NewMessageType {
    @SerializedName("message")
    Message,

    @SerializedName("pic")
    Pic,

    @SerializedName("attachment")
    Attachment
}
