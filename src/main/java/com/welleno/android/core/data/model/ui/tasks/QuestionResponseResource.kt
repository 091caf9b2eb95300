package com.welleno.android.core.data.model.ui.tasks

import android.os.Parcelable
import com.welleno.android.core.data.R
import kotlinx.parcelize.Parcelize

/**
 * One answer to a survey question. value is what the answer sends as the response; text and
 * multiple-choice answers send theirs in their own fields instead, so their value is empty.
 */
sealed interface QuestionResponseResource : Parcelable {
    val value: String

    @Parcelize
    data class Text(val responseText: String? = null) : QuestionResponseResource {
        override val value: String get() = ""
    }

    @Parcelize
    data class MultipleChoice(val responseIds: List<String>? = null) : QuestionResponseResource {
        override val value: String get() = ""
    }

    @Parcelize
    enum class YesNo(override val value: String) : QuestionResponseResource {
        Yes("yes"),
        No("no")
    }

    /**
     * The 0 to 10 scale, in order, shown as its number: 0 to 6 in red, 7 and 8 in orange, 9 and 10
     * in green, light until selected.
     */
    @Parcelize
    enum class Enps(override val value: String, val selectedColor: Int, val unselectedColor: Int) :
        QuestionResponseResource {
        Zero("0", R.color.Red01, R.color.Red02),
        One("1", R.color.Red01, R.color.Red02),
        Two("2", R.color.Red01, R.color.Red02),
        Three("3", R.color.Red01, R.color.Red02),
        Four("4", R.color.Red01, R.color.Red02),
        Five("5", R.color.Red01, R.color.Red02),
        Six("6", R.color.Red01, R.color.Red02),
        Seven("7", R.color.Orange01, R.color.Orange02),
        Eight("8", R.color.Orange01, R.color.Orange02),
        Nine("9", R.color.Green01, R.color.Green02),
        Ten("10", R.color.Green01, R.color.Green02);

        val title: String get() = value

        companion object {
            val values = entries
        }
    }

    /**
     * The levels from strongest disagreement to strongest agreement, in order, each with the
     * background it gets when selected.
     */
    @Parcelize
    enum class AgreementLevel(override val value: String, val title: String, val selectedColor: Int) :
        QuestionResponseResource {
        StronglyDisagree("strongly_disagree", "Strongly disagree", R.color.DarkRed01),
        Disagree("disagree", "Disagree", R.color.Red01),
        Neutral("neutral", "Neutral", R.color.DarkYellow01),
        Agree("agree", "Agree", R.color.Green01),
        StronglyAgree("strongly_agree", "Strongly agree", R.color.DarkGreen01);

        companion object {
            val values = entries
        }
    }
}
