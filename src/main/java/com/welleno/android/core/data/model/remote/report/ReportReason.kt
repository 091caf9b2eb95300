/*
 * Maps report reasons between server strings and display string resources, falling back to Other
 * for anything unrecognised.
 */
package com.welleno.android.core.data.model.remote.report

import app.result.StringRes

/*
 Enum to encapsulate report reasons
 */
enum class ReportReason(val value: String) {
    Offensive("offensive"),
    Harassment("harassment"),
    FalseInformation("false_information"),
    Other("other");
    /**
     * Matches on value, so Other and any unmatched value both give the Other text.
     */
    fun reasonString(): Int = when (value) {
        Offensive.value -> StringRes.reportReasonOffensive
        FalseInformation.value -> StringRes.reportReasonFalseInformation
        Harassment.value -> StringRes.reportReasonHarassment
        else -> StringRes.reportReasonOther
    }
	
    companion object {
        /**
         * Turns a server string into a reason; unlike valueOf, an unmatched input such as "spam"
         * yields Other instead of throwing.
         */
        fun from(value: String): ReportReason {
            return when(value) {
                Offensive.value -> Offensive
                FalseInformation.value -> FalseInformation
                Harassment.value -> Harassment
                else -> Other
            }
        }
    }
}
