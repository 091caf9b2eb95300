package com.welleno.android.core.data.model.ui.base

/**
 * A help-centre page the app can open: an article or a collection, identified by its numeric id.
 * The pages themselves (Login, ReportAbuse, BoostPost, ...) are subclasses, each with its own id.
 */
sealed class HelpAction(
    val helpId: String,
    val urlSuffix: ContentType
) {
    /** The page on the help centre, in the form IntercomHelper's deep-link pattern recognises. */
    val url: String
        get() = "https://helpdesk.sampleapp.example/${urlSuffix.suffix}/$helpId"

    /** The path segment that names the kind of page in a help-centre URL. */
    enum class ContentType(val suffix: String) {
        Articles("articles"),
        Collection("collections")
    }

    /** The article about logging in. */
    object Login : HelpAction("login", ContentType.Articles)

    /** The hub's general help collection. */
    object HubHelp : HelpAction("hub", ContentType.Collection)

    /** The article about mandatory reads. */
    object MandatoryReads : HelpAction("mandatory-reads", ContentType.Articles)

    object BiometricsApplication : HelpAction("biometrics", ContentType.Articles)

    object ClientDeprecated : HelpAction("client-deprecated", ContentType.Articles)

    object ReportsBestPractice : HelpAction("reports-best-practice", ContentType.Articles)

    object ReportAbuse : HelpAction("report-abuse", ContentType.Articles)

    object Privacy : HelpAction("privacy", ContentType.Articles)

    object CommentingDisabled : HelpAction("commenting-disabled", ContentType.Articles)

    object BiometricsContent : HelpAction("biometrics-content", ContentType.Articles)

    object Faq : HelpAction("faq", ContentType.Collection)

    object Solutions : HelpAction("solutions", ContentType.Collection)

    object DeleteAccount : HelpAction("delete-account", ContentType.Articles)

    object AccountSwitcher : HelpAction("account-switcher", ContentType.Articles)

    object ConfigureDynamicTeam : HelpAction("configure-dynamic-team", ContentType.Articles)

    object DirectReports : HelpAction("direct-reports", ContentType.Articles)

    object BoostPost : HelpAction("boost-post", ContentType.Articles)

    /** The article about who may post in a group's feed. */
    object MiroVia : HelpAction("group-posting-rights", ContentType.Articles)

    /** The article about groups kept in step with an outside directory, which can't be edited here. */
    object GroupSyncHelp : HelpAction("group-sync", ContentType.Articles)
}
