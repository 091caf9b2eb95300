package app.refresh

/**
 * The loading/content/error view under the name this package uses.
 */
typealias BaseView = app.ui.base.BaseView
