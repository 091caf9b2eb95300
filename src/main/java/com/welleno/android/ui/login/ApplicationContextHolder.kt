package com.welleno.android.ui.login

/**
 * View side shared by the login screens that look up login methods: the debug-mode callback of
 * [DebugView], which their presenters' [DebugPresenter] drives.
 */
interface ApplicationContextHolder : DebugView
