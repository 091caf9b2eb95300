package suggestion

/**
 * An item offered as a suggestion while typing: the mentions library's mentionable.
 */
typealias SuggestionItem = mentions.MentionData
