package com.welleno.android.ui.login

/**
 * The login pager tab a deep link asks for: the same Email and Phone values as [LoginType].
 */
typealias LoginTab = LoginType
