/*
 * Holds a Gson-mapped rich payload for a message: a type tag, version, raw JSON content, a numeric
 * answer, a parent message id, and optional quoted or forwarded data. The is-methods classify the
 * payload by comparing the type tag without regard to case, so a null type makes all of them
 * false. Content stays untyped until getData or stripQuotesFromContent reads it.
 */
package com.welleno.android.core.data.model.entity.message

import com.github.salomonbrys.kotson.fromJson
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class RichData(
        @SerializedName(value = "type") var type: String? = null,
        @SerializedName(value = "version") var version: Double? = null,
        @SerializedName(value = "content") var content: JsonElement? = null,
        @SerializedName(value = "answer") var answer: Int? = null,
        @SerializedName(value = "parent_message_id") var parentMessageId: String? = null,
        @SerializedName(value = "quote") var reply: QuoteData? = null,
        @SerializedName(value = "forward") var forward: QuoteData? = null
) {
    fun hasReply(): Boolean = reply != null
    fun isAddress(): Boolean = "address".equals(this.type, ignoreCase = true)
    fun isCodeBlock(): Boolean = "codeblock".equals(this.type, ignoreCase = true)
    fun isCointoss(): Boolean = "cointoss".equals(this.type, ignoreCase = true)
    fun isConfetti(): Boolean = "confetti".equals(this.type, ignoreCase = true)
    fun isGoogle(): Boolean = "google".equals(this.type, ignoreCase = true)
    /**
     * Reads only answer and ignores type, so 0 gives true while null or any other number gives
     * false.
     */
    fun isHeads(): Boolean = this.answer == 0
    fun isMarkdown(): Boolean = "markdown".equals(this.type, ignoreCase = true)
    /**
     * The compared tag includes the digit, so a type of "tearound" alone does not match.
     */
    fun isTearound(): Boolean = "teaRound2".equals(this.type, ignoreCase = true)
    fun isTimeline(): Boolean = "timeline".equals(this.type, ignoreCase = true)
    fun isVimeo(): Boolean = "vimeo".equals(this.type, ignoreCase = true)
    fun isYoutube(): Boolean = "youtube".equals(this.type, ignoreCase = true)

    /**
     * Only a JSON primitive yields text, so an object, array or JSON null gives null; for example
     * the primitive string a"b becomes ab.
     */
    fun stripQuotesFromContent(): String? {
        return if (content != null && content?.isJsonPrimitive == true) {
            content?.asJsonPrimitive?.asString?.replace("\"", "")
        } else {
            null
        }
    }

    /**
     * Null content returns null before Gson is called; otherwise Gson maps the element to the
     * reified T through kotson's fromJson.
     */
    inline fun <reified T> getData(gson: Gson): T? {
        return gson.fromJson(content ?: return null)
    }
}
