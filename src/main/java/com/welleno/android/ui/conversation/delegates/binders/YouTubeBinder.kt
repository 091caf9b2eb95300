/*
 * Loads a YouTube message into a video holder. The additional data decodes as RichData and its
 * content as YouTubeData. The video id and title go to the view before clicks are bound through
 * ClickBinder.bind.
 */
package com.welleno.android.ui.conversation.delegates.binders

import com.github.salomonbrys.kotson.fromJson
import com.welleno.android.core.data.model.entity.message.AdditionalData
import com.welleno.android.core.data.model.entity.message.RichData
import com.welleno.android.core.data.model.entity.message.YouTubeData
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import app.map.VideoHolder
import app.youtube.YouTubeOptions

interface YouTubeBinder : ContextProvider, ClickBinder, GsonProvider {

    fun bindYouTubeMessage(viewHolder: VideoHolder, message: ConversationItem) {

        val data = AdditionalData(message.additionalData)
        val richData = data.data?.let { gson.fromJson<RichData>(it) }

        val youtube = richData?.content?.let {
            gson.fromJson<YouTubeData>(it)
        }

        // Nothing returns early here. If any layer is missing, the view is still loaded with an
        // empty id, the title is set to null, and clicks are bound as usual.
        viewHolder.youTubeView.load(YouTubeOptions(youtube?.id ?: ""))

        viewHolder.title.text = youtube?.title

        bind(viewHolder, message)
    }
}
