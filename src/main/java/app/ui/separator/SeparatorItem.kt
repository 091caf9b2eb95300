package app.ui.separator

/**
 * A list's section separator under the name the list presenters build it by.
 */
typealias SeparatorItem = ListSeparatorModel
