package com.welleno.android.core.data.model.entity.message

import app.util.IdPrefix

/**
 * Ids referenced by stored content that the app does not know yet. id is a single user or alias
 * id; groupIds lists groups.
 */
data class UnknownLinks(
    val groupIds: List<String>? = null,
    val id: String? = null
) {
    fun isUser(): Boolean = id?.startsWith(IdPrefix.User.prefix) == true

    fun isAlias(): Boolean = id?.startsWith(IdPrefix.Alias.prefix) == true
}
