package com.welleno.android.core.ui.base.activity

/**
 * Outcome of a permission request: all granted, denied, or denied with "don't ask again".
 */
enum class PermissionResult {
    OK,
    DENY,
    NEVER
}
