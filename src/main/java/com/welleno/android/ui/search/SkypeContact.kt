package com.welleno.android.ui.search

/**
 * A person found by search that can be called on Skype under [skypeId].
 */
data class SkypeContact(val skypeId: String)
