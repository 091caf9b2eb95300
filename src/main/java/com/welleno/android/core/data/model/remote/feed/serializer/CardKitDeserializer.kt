/*
 * Converts a card kit JSON object to and from `CardKit` using Gson. `deserialize` reads the scalar
 * fields and menu buttons, then walks the `sections` array through `deserializeSections`. That
 * method sends each child to group, panel, plain-section, fallback or unknown-section handling.
 * One `DeserializationResult` carries the growing section list and the unknown-section policy;
 * groups and panels get a fresh result, and its policy is copied back. Groups run under the
 * `Throw` policy, so an unknown child aborts the whole group with `UnknownPolicyNotMet`, and the
 * group's own fallback array is parsed instead.
 */
package com.welleno.android.core.data.model.remote.feed.serializer

import logging.Logger
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken
import com.welleno.android.core.data.model.remote.feed.CardKit
import com.welleno.android.core.data.model.remote.feed.MenuButton
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import java.lang.reflect.Type

class CardKitDeserializer : JsonDeserializer<CardKit>, JsonSerializer<CardKit> {

    object Keys {
        const val ID = "id"
        const val RIBBON_COLOR = "ribbon_color"
        const val MENU_BUTTONS = "menu_buttons"
        const val SHOW_UPGRADE_PROMPT_ON_UNKNOWN = "show_upgrade_prompt_on_unknown_section"
        const val SECTIONS = "sections"
        const val TYPE = "type"
        const val FALLBACK = "fallback"
    }

    enum class UnknownPolicy {
        Upgrade,
        Silent,
        Throw
    }

    /**
     * Thrown only when an unknown section is met under the `Throw` policy; `deserializeGroup`
     * catches it.
     */
    class UnknownPolicyNotMet : Throwable("Unknown policy not met")

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): CardKit? {

        val jsonObject = json?.asJsonObject

        val id = jsonObject?.get(Keys.ID)?.asString
        val ribbonColor = jsonObject?.get(Keys.RIBBON_COLOR)?.asString

        val menuButtons = context?.deserialize<List<MenuButton>>(
            jsonObject?.get(Keys.MENU_BUTTONS),
            TypeToken.getParameterized(List::class.java, MenuButton::class.java).type
        )

        /**
         * A missing flag counts as true, so upgrade sections are inserted unless the payload opts
         * out.
         */
        val shouldShowUpgradeOnUnknown = jsonObject?.get(Keys.SHOW_UPGRADE_PROMPT_ON_UNKNOWN)?.asBoolean ?: true
        val sections = jsonObject?.get(Keys.SECTIONS)

        val cardSections = mutableListOf<CardSection>()
        /**
         * A missing or non-array `sections` value gives an empty section list rather than an
         * error.
         */
        if (sections is JsonArray) {
            deserializeSections(
                context,
                sections,
                DeserializationResult(cardSections, shouldShowUpgradeOnUnknown)
            )
        }
        return CardKit(
            id = id,
            ribbonColor = ribbonColor,
            sections = cardSections,
            shouldShowUpgradeOnUnknown = shouldShowUpgradeOnUnknown,
            menuButtons = menuButtons
        )
    }

    /**
     * Appends parsed sections to `result` in place and returns it. A policy change made while
     * handling one child stays in force for every later sibling and for the caller. Children that
     * are not JSON objects are skipped.
     */
    private fun deserializeSections(
        context: JsonDeserializationContext?,
        jsonArray: JsonArray,
        result: DeserializationResult
    ): DeserializationResult {
        var modifiedResult = result

        for (childElement in jsonArray) {
            if (childElement is JsonObject) {
                val type = childElement.get(Keys.TYPE)?.asString
                val fallback = childElement.get(Keys.FALLBACK)
                val supportedType = CardSection.typeFor(type)

                // Order matters: group and panel are tested before generic support because they
                // are supported types too. Fallback comes before throwing, but `shouldFallback`
                // refuses under `Throw`. So inside a group, an unknown child with its own fallback
                // still aborts the whole group.
                modifiedResult = when {
                    isGroup(supportedType) -> deserializeGroup(context, childElement, fallback, modifiedResult)

                    isPanel(supportedType) -> deserializePanel(childElement, context, modifiedResult)

                    isSupported(supportedType) -> {
                        // A null result, such as from a missing context, drops the section without
                        // adding anything.
                        deserializeCardSection(context, childElement, supportedType!!)?.let {
                            modifiedResult.sections.add(it)
                        }
                        modifiedResult
                    }

                    shouldFallback(fallback, modifiedResult) -> deserializeSections(
                        context,
                        fallback as JsonArray,
                        modifiedResult
                    )

                    shouldGroupThrow(modifiedResult) -> {
                        throw UnknownPolicyNotMet()
                    }

                    shouldUpgrade(modifiedResult, type) -> {
                        // This upgrade section is added at most once per top-level walk, because
                        // the policy switches to `Silent` right after.
                        modifiedResult.sections.add(CardSection.Upgrade)
                        /**
                         * If we've added an upgrade section, we don't want to consider any
                         * further unknown sections as we don't want to add multiple
                         * upgrade sections.
                         *
                         * This applies to nested groups as well.
                         */
                        modifiedResult.unknownPolicy = UnknownPolicy.Silent
                        modifiedResult
                    }

                    else -> {
                        modifiedResult
                    }
                }
            }
        }

        return modifiedResult
    }

    /**
     * A section of type "live" is never replaced by an upgrade section, even when every other
     * condition holds.
     */
    private fun shouldUpgrade(result: DeserializationResult, type: String?): Boolean {
        return result.shouldUpgradeOnUnknown &&
            result.unknownPolicy == UnknownPolicy.Upgrade &&
            type != "live"
    }

    /**
     * `Throw` is only set on the fresh result that `deserializeGroup` builds for a group's
     * children.
     */
    private fun shouldGroupThrow(result: DeserializationResult) = result.unknownPolicy == UnknownPolicy.Throw

    private fun shouldFallback(
        fallback: JsonElement?,
        result: DeserializationResult
    ) = fallback is JsonArray &&
        result.unknownPolicy != UnknownPolicy.Throw

    /**
     * Compares the registered class exactly, so a subclass of `Group` or `Panel` would not match.
     */
    private fun isGroup(supportedType: CardSection.SupportedType?) = supportedType?.type == CardSection.Group::class.java
    private fun isSupported(supportedType: CardSection.SupportedType?) = supportedType != null
    private fun isPanel(supportedType: CardSection.SupportedType?) = supportedType?.type == CardSection.Panel::class.java

    private fun deserializeCardSection(
        context: JsonDeserializationContext?,
        childElement: JsonObject,
        supportedType: CardSection.SupportedType
    ): CardSection? {
        val section = context?.deserialize<CardSection>(childElement, supportedType.type)

        // A gallery holding any unsupported item becomes a single `Upgrade` section. This path
        // ignores `shouldUpgradeOnUnknown` and the current policy.
        return section?.let {
            val isGalleryUnknown = when (it) {
                is CardSection.Gallery -> it.data?.any { item ->
                    !item.isSupportedType()
                }
                else -> false
            }
            if (isGalleryUnknown == true) {
                Logger.log.d("Section supported but could not render. Section type: ${supportedType.name} not yet supported")
                CardSection.Upgrade
            } else {
                section
            }
        } ?: run {
            Logger.log.d("Section supported but could not render. Section type: ${supportedType.name}")
            null
        }
    }

    /**
     * Panel children are parsed into a fresh list that inherits the current policy. The panel is
     * added even when that list comes out empty. The child policy is copied back, so an upgrade
     * added inside a panel silences unknown sections after it. Inside a group the inherited
     * `Throw` lets an unknown panel child abort the enclosing group.
     */
    private fun deserializePanel(
        childElement: JsonObject,
        context: JsonDeserializationContext?,
        result: DeserializationResult
    ): DeserializationResult {
        return childElement.get("list").let { children ->
            if (children is JsonArray) {
                val panelResult =
                    deserializeSections(
                        context,
                        children,
                        DeserializationResult(mutableListOf(), result.shouldUpgradeOnUnknown, result.unknownPolicy)
                    )
                result.sections.add(CardSection.Panel(panelResult.sections))
                result.unknownPolicy = panelResult.unknownPolicy
                result
            } else {
                Logger.log.d("Panel section found but `list` was not valid JsonArray")
                result
            }
        }
    }

    /**
     * Parses a group's `sections` under `Throw`, so the group is kept only if every child is
     * understood. On the first unknown child, everything parsed for the group so far is thrown
     * away. The group's `fallback` array is then parsed into the outer result under the outer
     * policy.
     */
    private fun deserializeGroup(
        context: JsonDeserializationContext?,
        childElement: JsonObject,
        fallback: JsonElement?,
        modifiedResult: DeserializationResult
    ): DeserializationResult {
        val children = childElement.get(Keys.SECTIONS)
        if (children !is JsonArray) {
            Logger.log.d("Group section found but `sections` was not valid JsonArray")
            return modifiedResult
        }

        return try {
            val groupResult = deserializeSections(
                context,
                children,
                DeserializationResult(
                    sections = mutableListOf(),
                    shouldUpgradeOnUnknown = modifiedResult.shouldUpgradeOnUnknown,
                    unknownPolicy = UnknownPolicy.Throw
                )
            )

            modifiedResult.sections.add(CardSection.Group(groupResult.sections))
            // `Throw` is the group's internal mode, so it is not passed back; the outer result
            // then keeps its own policy.
            modifiedResult.unknownPolicy =
                if (groupResult.unknownPolicy == UnknownPolicy.Throw) modifiedResult.unknownPolicy else groupResult.unknownPolicy

            modifiedResult
        } catch (e: UnknownPolicyNotMet) {
            if (fallback is JsonArray) {
                // Fallback sections are added straight to the outer list, not wrapped in a
                // `Group`.
                deserializeSections(context, fallback, modifiedResult)
            } else {
                Logger.log.d("Tried to deserialize group, failed and no fallbacks were provided.")
                // If we throw UnknownPolicyNotMet, the grandparent group will attempt to fallback
                // So, just return the parent modified result without the failed group here.
                modifiedResult
            }
        }
    }

    /**
     * Mutable state threaded through the recursive walk: `sections` is filled in place, and
     * `unknownPolicy` moves from `Upgrade` to `Silent` once an upgrade section has been added.
     */
    data class DeserializationResult(
        val sections: MutableList<CardSection> = mutableListOf(),
        var shouldUpgradeOnUnknown: Boolean,
        var unknownPolicy: UnknownPolicy = UnknownPolicy.Upgrade
    )

    override fun serialize(
        src: CardKit,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        /**
         * `id` and `ribbon_color` are written only when present, so null values leave no key.
         */
        val json: JsonObject = JsonObject()

        if (src.id != null) {
            json.add(Keys.ID, JsonPrimitive(src.id))
        }

        if (src.ribbonColor != null) {
            json.add(Keys.RIBBON_COLOR, JsonPrimitive(src.ribbonColor))
        }

        /**
         * The sections key is always written; with a null context Gson stores a JSON null under
         * it.
         */
        json.add(
            Keys.SECTIONS,
            context
                ?.serialize(
                    src.sections,
                    TypeToken.getParameterized(List::class.java, CardSection::class.java).type
                )
                ?.asJsonArray
        )
        /**
         * The flag is always written, so a round trip makes an absent flag explicit.
         */
        json.add(
            Keys.SHOW_UPGRADE_PROMPT_ON_UNKNOWN,
            JsonPrimitive(
                src.shouldShowUpgradeOnUnknown ?: true // default to true
            )
        )

        if (src.menuButtons != null) {
            json.add(
                Keys.MENU_BUTTONS,
                context?.serialize(
                    src.menuButtons,
                    TypeToken.getParameterized(List::class.java, MenuButton::class.java).type
                )?.asJsonArray
            )
        }

        return json
    }
}
