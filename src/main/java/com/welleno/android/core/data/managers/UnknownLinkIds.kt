/*
 * Holds the user, group and alias ids of unknown links, with duplicates removed.
 */
package com.welleno.android.core.data.managers

class UnknownLinkIds(
    val users: Set<String>,
    val groups: Set<String>,
    val aliases: Set<String>
)
