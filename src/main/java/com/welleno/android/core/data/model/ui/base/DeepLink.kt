package com.welleno.android.core.data.model.ui.base

/**
 * The kinds of link the app opens, named by the first segment of a link's fragment: for
 * "#/verify?email=..." the fragment is "/verify?email=..." and the segment "verify".
 */
object DeepLink {
    /** Links of the sign-in web pages, handled before any in-app navigation. */
    enum class Website(val path: String) {
        Verify("verify"),
        Unsubscribe("unsubscribe"),
        Login("login"),
        Domain("domain"),
        Password("password");

        companion object {
            fun from(fragment: String?): Website? = values().find { it.path == section(fragment) }
        }
    }

    /** Sections of the app a link opens; the segments after the section carry the ids. */
    sealed class App(val path: String) {
        object Home : App("home")
        object Inbox : App("inbox")
        object Hub : App("hub")
        object Profile : App("profile")
        object Surveys : App("surveys")
        object Forms : App("forms")
        object Groups : App("group")
        object DirectReports : App("direct-reports")

        companion object {
            fun from(fragment: String?): App? =
                listOf(Home, Inbox, Hub, Profile, Surveys, Forms, Groups, DirectReports)
                    .find { it.path == section(fragment) }
        }
    }

    private fun section(fragment: String?): String? =
        fragment?.substringBefore('?')?.split('/')?.firstOrNull { it.isNotEmpty() }
}
