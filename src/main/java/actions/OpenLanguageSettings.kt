package actions

/**
 * Posted by the preferences' language row and the translate button.
 */
object OpenLanguageSettings
