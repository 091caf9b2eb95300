/*
 * Turns the icon names stored on post types into drawable resource ids. Names are matched
 * case-insensitively against a table that is built once from the PostTypeIcon enum and keyed by
 * each entry's value. A null or unknown name yields null, and the fallback variant substitutes a
 * default drawable instead. PostType.getIcon supplies these names, using the enum values directly
 * for the built-in feed types.
 */
package com.welleno.android.core.data.model.ui.feed

import app.result.DrawableRes

object PostTypeDrawableMapper {
    /**
     * The input is lowercased before lookup, so "Bolt" and "BOLT" both resolve to the bolt
     * drawable. This works only because every key is lowercase.
     */
    fun getResourceId(value: String?): Int? = value?.let {
        PostTypeIcon.postTypeIcons[it.lowercase()]?.icon
    }

    /**
     * Called with no arguments, this returns the horn drawable, since a null name always misses
     * the lookup.
     */
    fun getResourceIdWithFallback(value: String? = null, fallbackResId: Int = DrawableRes.horn): Int = getResourceId(value) ?: fallbackResId

    /**
     * Boltfilled and Pollfilled reuse the same drawables as Bolt and Poll, so a drawable id cannot
     * be mapped back to a single name.
     */
    enum class PostTypeIcon(val value: String, val icon: Int) {
        Bolt("bolt", DrawableRes.bolt),
        Boltfilled("boltfilled", DrawableRes.bolt),
        Brush("brush", DrawableRes.brush),
        Buildingfilled("buildingfilled", DrawableRes.buildingfilled),
        Bus("bus", DrawableRes.bus),
        Calendareventfilled("calendareventfilled", DrawableRes.calendareventfilled),
        Clap("clap", DrawableRes.clap),
        Code("code", DrawableRes.code),
        Connect("connect", DrawableRes.connect),
        Construction("construction", DrawableRes.construction),
        Covid("covid", DrawableRes.covid),
        Direction("direction", DrawableRes.direction),
        Dismissed("dismissed", DrawableRes.dismissed),
        Errorfilled("errorfilled", DrawableRes.errorfilled),
        Extension("extension", DrawableRes.extension),
        Feed("feed", DrawableRes.feed),
        Gearfilled("gearfilled", DrawableRes.gearfilled),
        Globe("globe", DrawableRes.globe),
        Group("group", DrawableRes.group),
        Happy("happy", DrawableRes.happy),
        Heartfilled("heartfilled", DrawableRes.heartfilled),
        Homefilled("homefilled", DrawableRes.homefilled),
        Horn("horn", DrawableRes.horn),
        Hornfilled("hornfilled", DrawableRes.hornfilled),
        Infofilled("infofilled", DrawableRes.infofilled),
        Language("language", DrawableRes.language),
        Leaf("leaf", DrawableRes.leaf),
        Medal("medal", DrawableRes.medal),
        Medic("medic", DrawableRes.medic),
        Messages("messages", DrawableRes.messages),
        News("news", DrawableRes.news),
        Newtag("newtag", DrawableRes.newtag),
        Payslip("payslip", DrawableRes.payslip),
        Poll("poll", DrawableRes.poll),
        Pollfilled("pollfilled", DrawableRes.poll),
        Qa("qa", DrawableRes.qa),
        Question("question", DrawableRes.question),
        Report("report", DrawableRes.report),
        Star("star", DrawableRes.star),
        Starfilled("starfilled", DrawableRes.starfilled),
        Step("step", DrawableRes.step),
        Support("support", DrawableRes.support),
        Traffic("traffic", DrawableRes.traffic),
        Trending("trending", DrawableRes.trending),
        Trophy("trophy", DrawableRes.trophy),
        Video("video", DrawableRes.video),
        Wrench("wrench", DrawableRes.wrench);

        companion object {
            /**
             * Built once, when the companion is first accessed. associateBy keeps the last entry
             * for a repeated key, and the current values are all distinct. Any new entry needs a
             * lowercase value, or the lowercased lookup will never find it.
             */
            val postTypeIcons = values().associateBy(PostTypeIcon::value)
        }
    }
}
