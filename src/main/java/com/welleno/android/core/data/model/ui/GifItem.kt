/*
 * Maps remote GIF search data into list rows: placeholder states for empty, loading and failed,
 * plus real GIF entries. Each variant gives a diffId for identity and a diffHash for content. The
 * from converters never return an empty list; they return one Empty row instead.
 */
package com.welleno.android.core.data.model.ui

import com.welleno.android.core.data.model.remote.search.GifDataResource
import com.welleno.android.core.data.model.remote.search.GifSearchResource
import com.welleno.android.core.data.model.ui.base.DiffItem

public sealed class GifItem : DiffItem {
    public companion object {
        /**
         * A null resource passes null on, which the list converter answers with a single Empty
         * row.
         */
        public fun from(resource: GifDataResource?): List<GifItem> = Gif.from(resource?.results)
    }

    public data class Empty(val stableId: Long = 123213L) : GifItem() {
        override fun diffId(): Long {
            return stableId.hashCode().toLong()
        }

        override fun diffHash(): Int {
            return this.hashCode()
        }
    }

    public data class Loading(val stableId: Long = 123214L) : GifItem() {
        override fun diffId(): Long {
            return stableId.hashCode().toLong()
        }

        override fun diffHash(): Int {
            return this.hashCode()
        }
    }

    public data class Failed(val stableId: Long = 123215L) : GifItem() {
        override fun diffId(): Long {
            return stableId.hashCode().toLong()
        }

        override fun diffHash(): Int {
            return this.hashCode()
        }
    }

    public data class Gif(
        val id: String,
        val title: String? = null,
        val url: String? = null,
        val preview: String? = null,
        val height: Int? = null,
        val width: Int? = null,
        var isSelected: Boolean = false,
    ) : GifItem() {
        /**
         * Identity rests only on the GIF id, so rows with equal ids match even when their other
         * fields differ.
         */
        override fun diffId(): Long {
            return id.hashCode().toLong()
        }

        /**
         * The data-class hash covers all constructor fields, isSelected included, so toggling
         * selection changes diffHash but not diffId.
         */
        override fun diffHash(): Int {
            return this.hashCode()
        }

        public companion object {
            /**
             * A non-null dimensions list needs at least two entries, or get throws.
             */
            public fun from(gif: GifSearchResource): GifItem {
                // dimensions are given as [width, height]
                return Gif(
                    id = gif.id,
                    title = gif.title,
                    url = gif.nanoGif.url,
                    preview = gif.nanoGif.preview,
                    height = gif.nanoGif.dimensions?.get(1),
                    width = gif.nanoGif.dimensions?.get(0),
                )
            }

            public fun from(list: List<GifSearchResource>?): List<GifItem> {
                // Example: null or emptyList() gives [Empty()], while three resources give three
                // Gif rows in the same order.
                return if (list.isNullOrEmpty()) {
                    listOf(Empty())
                } else {
                    list.map { from(it) }
                }
            }
        }
    }
}
