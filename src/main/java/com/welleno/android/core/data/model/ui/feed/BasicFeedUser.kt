/*
 * A plain user record that fills both the FeedUser and ContactDetailsLine contracts; id is
 * required, while job, department and company default to null.
 */
package com.welleno.android.core.data.model.ui.feed

import com.welleno.android.core.data.model.ui.base.ContactDetailsLine

data class BasicFeedUser(
    override val id: String,
    override val displayName: String?,
    override val profilePhotoId: String?,
    override val initials: String?,
    override val jobTitle: String? = null,
    override val departmentName: String?= null,
    override val companyName: String?= null
) : FeedUser, ContactDetailsLine
