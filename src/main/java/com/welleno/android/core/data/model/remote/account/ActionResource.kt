/*
 * Holds an action's name, command, placeholders and icon, each defaulting to null.
 */
package com.welleno.android.core.data.model.remote.account

data class ActionResource(

    val name: String? = null,
    val command: String? = null,
    val placeholders: List<String>? = null,
    val icon: String? = null
)
