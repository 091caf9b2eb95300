package contentlanguage

/**
 * The content language list's view under the name this package's list helpers use.
 */
typealias BaseView = ContentLanguageView
