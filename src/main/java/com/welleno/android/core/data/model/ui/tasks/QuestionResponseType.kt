/*
 * Maps the string codes for survey question response types to enum constants.
 */
package com.welleno.android.core.data.model.ui.tasks

enum class QuestionResponseType(val type: String) {

    ENPS("enps"),
    AGREEMENT_LEVEL("agreement_level"),
    TEXT("text"),
    YES_NO("yes_no"),
    MULTIPLE_CHOICE("multiple_choice");

    companion object {
        /**
         * Matches exactly and case-sensitively, so "enps" gives ENPS, while "ENPS" or an unknown
         * code gives null.
         */
        fun forType(type: String): QuestionResponseType? {
            return when (type) {
                ENPS.type -> ENPS
                AGREEMENT_LEVEL.type -> AGREEMENT_LEVEL
                TEXT.type -> TEXT
                YES_NO.type -> YES_NO
                MULTIPLE_CHOICE.type -> MULTIPLE_CHOICE
                else -> null
            }
        }
    }
}
