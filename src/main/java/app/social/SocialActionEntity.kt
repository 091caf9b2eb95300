/*
 * Pairs a social action type with its mutable running count.
 */
package app.social

data class SocialActionEntity(
    var totalCount: Int,
    val socialActionType: SocialActionType
)
