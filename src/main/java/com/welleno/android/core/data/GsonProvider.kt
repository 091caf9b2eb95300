/*
 * Builds one shared Gson instance, created on first access, that reads and writes the app's feed,
 * message, search and user-status models through custom type adapters. Callers reach it through
 * the gson property, which Java code can call as a static getter because of JvmStatic. The same
 * instance is returned on every call after the first build.
 */
package com.welleno.android.core.data

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.welleno.android.core.data.model.entity.feed.ReactionType
import com.welleno.android.core.data.model.ui.base.UserStatus
import com.welleno.android.core.data.model.ui.base.UserStatusDeserializer
import com.welleno.android.core.data.model.ui.feed.FeedConfigFilter
import com.welleno.android.core.data.model.ui.feed.FeedConfigFilterTypeDeserializer
import com.welleno.android.core.data.model.ui.inbox.MessageType
import com.welleno.android.core.data.model.ui.inbox.MessageTypeSerializer
import com.welleno.android.core.data.model.entity.feed.ReactionTypeDeserializer
import com.welleno.android.core.data.model.remote.feed.CardKit
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.remote.feed.serializer.CardKitDeserializer
import com.welleno.android.core.data.model.remote.feed.serializer.CardSectionSerializer
import com.welleno.android.core.data.model.remote.message.NewMessage
import com.welleno.android.core.data.model.remote.message.NewMessageDeserializer
import com.welleno.android.core.data.model.remote.search.FeedSenderDeserializer
import com.welleno.android.core.data.model.remote.search.FeedSenderResource
import com.welleno.android.core.data.remote.delta.DeltaValueTypeFactory

object GsonProvider {

    /**
     * The lazy delegate is synchronized by default, so concurrent first accesses still build the
     * Gson only once.
     */
    private val gsonLazy: Lazy<Gson> = lazy { createGson() }

    @JvmStatic
    val gson: Gson
        get() {
            return gsonLazy.value
        }

    /**
     * Each registerTypeAdapter binds its adapter to the exact class given, not to its subclasses.
     * The factory is consulted for every requested type, so it can choose at runtime which types
     * it handles.
     */
    private fun createGson(): Gson {
        return GsonBuilder()
                .registerTypeAdapter(CardKit::class.java, CardKitDeserializer())
                .registerTypeAdapter(CardSection::class.java, CardSectionSerializer())
                .registerTypeAdapter(FeedSenderResource::class.java, FeedSenderDeserializer())
                .registerTypeAdapter(UserStatus::class.java, UserStatusDeserializer())
                .registerTypeAdapter(ReactionType::class.java, ReactionTypeDeserializer())
                .registerTypeAdapter(NewMessage::class.java, NewMessageDeserializer())
                .registerTypeAdapter(MessageType::class.java, MessageTypeSerializer())
                .registerTypeAdapter(FeedConfigFilter.Type::class.java, FeedConfigFilterTypeDeserializer())
                .registerTypeAdapterFactory(DeltaValueTypeFactory())
                .create()
    }
}
