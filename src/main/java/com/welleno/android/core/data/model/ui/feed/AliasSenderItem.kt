/*
 * Carries a feed sender's display fields. An instance can be built from an Alias by from, which
 * also derives initials from the name.
 */
package com.welleno.android.core.data.model.ui.feed

import alias.Alias
import app.util.TextUrlUtils

data class AliasSenderItem(
    val id: String,
    val name: String? = null,
    val subtitle: String? = null,
    val initials: String? = null,
    val profilePhotoId: String? = null
) {
    /**
     * Both this and userId read the same id, so each yields null unless TextUrlUtils classifies
     * the id as that kind.
     */
    val aliasId: String?
        get() = id.takeIf { TextUrlUtils.isAliasId(it) }

    val userId: String?
        get() = id.takeIf { TextUrlUtils.isUserId(it) }

    companion object {
        fun from(alias: Alias): AliasSenderItem {
            return AliasSenderItem(
                id = alias.id,
                name = alias.name,
                subtitle = alias.subtitle,
                initials = TextUrlUtils.initials(alias.name),
                profilePhotoId = alias.profilePhotoId
            )
        }
    }
}
