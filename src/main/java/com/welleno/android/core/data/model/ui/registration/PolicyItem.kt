/*
 * Pairs a policy's display name with its URL as plain immutable data.
 */
package com.welleno.android.core.data.model.ui.registration

data class PolicyItem(val name: String, val url: String)
