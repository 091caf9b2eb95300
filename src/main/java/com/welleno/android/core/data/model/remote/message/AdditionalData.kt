package com.welleno.android.core.data.model.remote.message

/**
 * Marker for the extra payload sent with a new message: a photo, an attachment, a quote or an
 * address.
 */
interface AdditionalData
