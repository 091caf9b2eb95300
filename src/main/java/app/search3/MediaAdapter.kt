/*
 * Binds the media part of search results as a three-column grid instead of a vertical list. A
 * MediaListAdapter wired to the lightbox relay is created when the holder has none. The first
 * three items fill one grid row, and padding is applied to the inner list after each bind.
 */
package app.search3

import actions.LightboxAction
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.di.ResourceIds3
import com.welleno.android.core.data.model.ui.Search
import media.MediaListAdapter

class MediaAdapter(
    fragment: Fragment,
    onMoreClickReply: com.jakewharton.rxrelay2.PublishRelay<Int>,
    private val onMediaClickRelay: com.jakewharton.rxrelay2.PublishRelay<LightboxAction>
) : SearchSectionAdapter<Any>(onMoreClickReply, fragment) {

    override fun isForViewType(items: Search, position: Int): Boolean {
        return items.getSetForPosition(position) == items.media
    }

    override fun onBindViewHolder(items: Search, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val viewHolder = holder as SearchSectionAdapter.SectionViewHolder<Any>
        val item = items.media

        viewHolder.title.setText(ResourceIds3.mediaTitle)
        viewHolder.moreText.setText(ResourceIds3.showMoreLabel)

        val media = item.elements

        if (viewHolder.adapter == null) {
            val adapter = MediaListAdapter(
                fragment = fragment,
                mediaClickRelay = onMediaClickRelay
            )
            attachAdapter(viewHolder, adapter)
        }

        bindGrid(viewHolder, media, position)
        // Runs on every bind and sets horizontal padding on both sides and bottom padding from
        // dimension resources, with zero on top.
        applyPadding(viewHolder)
    }

}
