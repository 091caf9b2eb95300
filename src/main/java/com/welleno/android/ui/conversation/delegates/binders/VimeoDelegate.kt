/*
 * Shows a Vimeo video message as a thumbnail with a title. The additional data is decoded as
 * RichData and its content as VimeoData. The thumbnail is fetched from Vimeo's image host by video
 * id and fitted to a 16:9 frame.
 */
package com.welleno.android.ui.conversation.delegates.binders

import android.widget.ImageView
import com.github.salomonbrys.kotson.fromJson
import com.welleno.android.core.data.model.entity.message.AdditionalData
import com.welleno.android.core.data.model.entity.message.RichData
import com.welleno.android.core.data.model.entity.message.VimeoData
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import app.image.loader.ImageRequestBuilder.AspectRatio
import app.map.PhotoTitleHolder

interface VimeoDelegate : ContextProvider, ClickBinder, LinkBinder, GsonProvider {
  fun bindVimeo(viewHolder: PhotoTitleHolder, message: ConversationItem) {
    AdditionalData(message.additionalData)
      .data
      ?.let { data -> gson.fromJson<RichData>(data) }
      ?.content
      ?.let { content -> gson.fromJson<VimeoData>(content) }
      ?.let { richData ->
        viewHolder.photo
          .getImageHolder()
          .setScaleType2(ImageView.ScaleType.FIT_CENTER)
          .setAspectRatio(AspectRatio.Ratio16x9)
          .load("https://i.vimeocdn.com/video/${richData.id}_640.jpg")
        viewHolder.title.text = richData.title
      }

    // bind runs whether or not the video data decoded.
    bind(viewHolder, message)
  }
}
