/*
 * One connected service entry with service and section identifiers and an optional Card; every
 * field is nullable and defaults to null.
 */
package com.welleno.android.core.data.model.ui

import com.welleno.android.core.data.model.entity.message.Card

data class ConnectedServiceItem(
    val service_name: String? = null,
    val service_id: String? = null,
    val section_name: String? = null,
    val section_key: String? = null,
    val card: Card? = null
)
