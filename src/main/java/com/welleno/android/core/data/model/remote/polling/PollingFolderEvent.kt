/*
 * Gson fills a folder resource from "entity" and a section resource from "section", and each is
 * null on its own when its key is missing.
 */
package com.welleno.android.core.data.model.remote.polling

import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.remote.folder.FolderResource
import com.welleno.android.core.data.model.remote.folder.SectionResource

data class PollingFolderEvent(
  @SerializedName("entity")
  val entity: FolderResource? = null,

  @SerializedName("section")
  val section: SectionResource? = null
)
