/*
 * Models an image or video attachment that can be parcelled, with optional dimensions and file
 * details. Each subtype overrides the shared properties, and Parcelize rebuilds it from its own
 * constructor. Image passes imageUri up as the base uri.
 */
package com.welleno.android.core.data.model.ui.feed

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class AlteFenMediaAttachment(
    open var attachmentId: String,
    open var width: Float? = null,
    open var height: Float? = null,
    open var uri: Uri? = null,
    open var fileName: String? = null,
    open var fileExt: String? = null
) : Parcelable {
    /**
     * Exhaustive over both subtypes, so adding a subtype means adding a branch here and in
     * internalTypeAsString.
     */
    fun externalTypeAsString() = when (this) {
        is Image -> "image"
        is Video -> "video"
    }

    fun internalTypeAsString() = when (this) {
        is Image -> "gallery_image"
        is Video -> "gallery_video"
    }

    /**
     * For an Image this reads the base uri copied from imageUri at construction, so reassigning
     * imageUri later leaves it unchanged.
     */
    val isLocal
        get() = uri != null

    /**
     * Image keeps its remote location in imageUrl, which the base class does not hold.
     */
    @Parcelize
    class Image(
        override var attachmentId: String,
        override var width: Float? = null,
        override var height: Float? = null,
        var imageUrl: String? = null,
        var imageUri: Uri? = null,
        override var fileName: String? = null,
        override var fileExt: String? = null
    ) : AlteFenMediaAttachment(
        attachmentId = attachmentId,
        width = width,
        height = height,
        uri = imageUri,
        fileName = fileName,
        fileExt = fileExt
    ), Parcelable

    @Parcelize
    class Video(
        override var attachmentId: String,
        override var width: Float? = null,
        override var height: Float? = null,
        override var uri: Uri? = null,
        override var fileName: String? = null,
        override var fileExt: String? = null,
        var error: Boolean? = false
    ) : AlteFenMediaAttachment(
        attachmentId = attachmentId,
        width = width,
        height = height,
        uri = uri,
        fileName = fileName,
        fileExt = fileExt
    ), Parcelable
}
