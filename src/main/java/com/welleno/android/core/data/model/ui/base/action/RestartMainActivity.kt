/*
 * A restart request whose organization name is optional and defaults to null.
 */
package com.welleno.android.core.data.model.ui.base.action

data class RestartMainActivity(
    val switchedOrgName: String? = null
)
