/*
 * CardView turns a list of Section entries into a vertical stack of child views inside a material
 * card. setSections builds a fresh LinearLayout and passes each section to createSectionView,
 * which picks a factory by the section's type string. It skips sections whose factory returns
 * null, which happens for unknown types and for maps without coordinates. The relays and markdown
 * renderer come from setCallbacks and must be set before any link, button or markdown section is
 * bound. Click subscriptions collect in one CompositeDisposable and the last delivered map in
 * googleMap, and clearContent releases both so the card can be rebound.
 */
package com.welleno.android.ui.conversation.cardkit

import relay.Relay
import app.di.ColorRes
import app.di.DimenIds
import app.di.DrawableRes
import app.di.ResourceIds
import app.di.ResourceIds2
import app.feed.cards3.SectionView
import app.image.loader.ImageRequestBuilder
import app.markdown.MarkdownRenderer
import app.ui.event.ClientActionUiEvent
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.detaches
import logging.Logger
import browser.tabs.CustomTabsAction
import util.StringUtils
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.google.android.flexbox.FlexboxLayout
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.card.MaterialCardView
import com.welleno.android.core.data.model.entity.message.Section
import com.welleno.android.core.data.model.ui.image.ImageSize
import com.welleno.android.core.ui.base.activity.BaseActivity
import com.welleno.android.core.ui.image.BlinkImageViewImpl
import io.reactivex.disposables.CompositeDisposable

/**
 * The only constructor takes a non-null AttributeSet, so the card is meant to be created from XML
 * inflation.
 */
class CardView(
    context: Context,
    attrs: AttributeSet
) : MaterialCardView(context, attrs) {

    private val layoutInflater: LayoutInflater

    /**
     * This is lateinit, so a button click before setCallbacks throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onClientActionRelay: Relay<ClientActionUiEvent>

    /**
     * This is lateinit and is read only when a link with a non-empty url is tapped.
     */
    private lateinit var onCustomTabsRelay: Relay<CustomTabsAction>

    /**
     * Every click subscription made by the factories lands here, and clearContent is the only
     * place they are disposed.
     */
    private val disposables = CompositeDisposable()

    /**
     * This is lateinit and is read while binding any markdown text or labelled-text section, so
     * setCallbacks must come before setSections.
     */
    private lateinit var markdownProvider: MarkdownRenderer

    /**
     * This is optional; when it is null, long presses are still consumed by the listeners but
     * reported nowhere.
     */
    private var longClickRelay: Relay<Boolean>? = null

    /**
     * This holds whichever map getMapAsync delivered most recently, so that clearContent can blank
     * it.
     */
    private var googleMap: GoogleMap? = null

    private var sectionLayout: LinearLayout? = null

    /**
     * One params instance, match width and wrap height, is shared by every section container built
     * in setSections.
     */
    private val layoutParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
    )

    init {
        layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The corner radius is read as whole pixels and then widened to the Float that
        // MaterialCardView expects.
        radius = context.resources.getDimensionPixelSize(DimenIds.cardCornerRadius).toFloat()
        setCardBackgroundColor(ContextCompat.getColor(context, ColorRes.cardBackground))
    }

    /**
     * Table rendering is left entirely to SectionView.bindSection.
     */
    private fun createTableView(section: Section): View {
        val sectionView = SectionView(context)
        sectionView.bindSection(section)
        return sectionView
    }


    private fun createLinkView(section: Section) : View {
        // Passing this as parent with attachToRoot false lets the layout's own params resolve
        // without adding the view to the card yet.
        val linkView = layoutInflater.inflate(ResourceIds2.cardSectionLink, this, false) as RelativeLayout

        section.imageUrl?.let { imageUrl ->
            linkView.findViewById<BlinkImageViewImpl>(ResourceIds.linkImage).let {
                it.getImageHolder().load(imageUrl)
            }
        }

        // A null or empty url leaves the row inert and hides the indicator, so it does not look
        // tappable.
        if (!TextUtils.isEmpty(section.url)) {
            // The debounce emits only after the quiet period, so a burst of taps opens one custom
            // tab. takeUntil ends the stream when the view detaches.
            disposables.add(
                linkView
                    .clicks()
                    .takeUntil(linkView.detaches())
                    .debounce(BaseActivity.DELAY_MILLIS, BaseActivity.DELAY_UNIT)
                    .subscribe(
                        { _ ->
                            val uri = Uri.parse(section.url)
                            onCustomTabsRelay.accept(CustomTabsAction(uri))
                        },
                        { it -> Logger.log.error(it, "Error clicking button") }
                    )
            )
        } else {
            linkView.findViewById<View>(ResourceIds.linkIndicator).visibility = View.GONE
        }

        linkView.findViewById<TextView>(ResourceIds.title).text = section.title

        linkView.findViewById<TextView>(ResourceIds.subtitle).text = section.subtitle

        // Returning true consumes the long press, so no click follows it.
        linkView.setOnLongClickListener {
            longClickRelay?.accept(true)
            true
        }

        return linkView
    }


    /**
     * A null result tells setSections to leave this section out of the card entirely.
     */
    private fun createMapView(section: Section) : View? {
        if (section.lat == null || section.lng == null) {
            Logger.log.debug("Map section rendering failed.")
            return null
        }
        val mapView = layoutInflater.inflate(ResourceIds2.cardSectionMap, this, false) as RelativeLayout

        mapView.findViewById<MapView>(ResourceIds.mapView).apply {
            // MapView needs onCreate before getMapAsync. No saved state is passed, so each bind
            // starts from defaults.
            onCreate(null)

            // The !! casts cannot fail here because both values were null-checked above.
            val latLng = LatLng(section.lat!!, section.lng!!)

            getMapAsync { googleMap ->
                this@CardView.googleMap = googleMap
                googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL

                // The zoom falls back to 16 when the section gives none.
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, section.zoomLevel ?: 16F))
            }
        }

        mapView.findViewById<TextView>(ResourceIds.title).text = section.title

        mapView.findViewById<TextView>(ResourceIds.subtitle).text = section.subtitle

        return mapView
    }

    private fun createProfilePhotoView(section: Section) : View {
        val photoView = layoutInflater.inflate(ResourceIds2.cardSectionProfilePhoto, this, false) as LinearLayout

        photoView.findViewById<TextView>(ResourceIds.title).text = section.title

        // The image is loaded only for a non-null, non-blank url, so the view keeps its default
        // contents otherwise.
        section.photoUrl?.let { photoUrl ->
            if (!StringUtils.isBlank(photoUrl))
                photoView.findViewById<BlinkImageViewImpl>(ResourceIds.profilePhoto).getImageHolder()
                    .setOutline(ImageRequestBuilder.Outline2.StrokeOutline())
                    .load(photoUrl, ImageSize.SMALL)
        }

        return photoView
    }

    private fun createTimelineView(section: Section): View {
        val timelineMainLayout = layoutInflater.inflate(ResourceIds2.cardSectionTimelineMain, this, false) as LinearLayout

        // A null event list gives zero iterations, leaving an empty timeline container.
        for (eventIndex in 0 until (section.events?.size ?: 0)) {
            // Each row is inflated against the timeline container so its params match that layout,
            // and it is added explicitly below.
            val timelineEventLayout = layoutInflater.inflate(ResourceIds2.cardSectionTimelineEvent, timelineMainLayout, false) as RelativeLayout
            timelineEventLayout.findViewById<TextView>(ResourceIds.eventStartTime).text = section.events?.get(eventIndex)?.startTime
            timelineEventLayout.findViewById<TextView>(ResourceIds.eventSummary).text = section.events?.get(eventIndex)?.summary
            timelineEventLayout.findViewById<TextView>(ResourceIds.eventLocation).text = section.events?.get(eventIndex)?.location

            // Markers cycle through four drawables
            val resId = when (eventIndex % 4) {
                0 -> DrawableRes.timelineMarkerFirst
                1 -> DrawableRes.timelineMarkerSecond
                2 -> DrawableRes.timelineMarkerThird
                else -> DrawableRes.timelineMarkerFourth
            }

            // For example, event index 5 gives 5 % 4 = 1, so it gets the second marker.
            timelineEventLayout.findViewById<ImageView>(ResourceIds.eventMarker).setImageResource(resId)

            timelineMainLayout.addView(timelineEventLayout)
        }

        return timelineMainLayout
    }

    private fun createTimelineHeaderView(section: Section): View {
        val timelineHeaderLayout = layoutInflater.inflate(ResourceIds2.cardSectionTimelineHeader, this, false) as FrameLayout
        timelineHeaderLayout.findViewById<TextView>(ResourceIds.timelineHeaderTitle).text = section.title
        timelineHeaderLayout.findViewById<TextView>(ResourceIds.timelineHeaderSubtitle).text = section.subtitle

        return timelineHeaderLayout
    }

    private fun createTextView(section: Section): View {
        val textView = layoutInflater.inflate(ResourceIds2.cardSectionText, this, false) as FrameLayout

        // LinkMovementMethod makes links in the rendered markdown tappable. Only this branch gets
        // a long-click listener.
        if (section.isMarkdown) {
            textView.findViewById<TextView>(ResourceIds.sectionText).apply {
                movementMethod = LinkMovementMethod.getInstance()
                text = markdownProvider.render(section.value)

                setOnLongClickListener {
                    longClickRelay?.accept(true)
                    true
                }
            }
        } else {
            textView.findViewById<TextView>(ResourceIds.sectionText).apply {
                text = section.value
            }
        }
        return textView
    }

    private fun createLabelledTextView(section: Section): View {
        val labelledTextView =
            layoutInflater.inflate(ResourceIds2.cardSectionLabelledText, this, false) as RelativeLayout

        // Without an iconUrl the icon view is left untouched.
        section.iconUrl?.let { iconUrl ->
            labelledTextView.findViewById<BlinkImageViewImpl>(ResourceIds.labelIcon).let {
                it.getImageHolder().load(iconUrl)
            }
        }

        labelledTextView.findViewById<TextView>(ResourceIds.labelText).text = section.label

        if (section.isMarkdown) {
            labelledTextView.findViewById<TextView>(ResourceIds.labelValue).apply {
                movementMethod = LinkMovementMethod.getInstance()
                text = markdownProvider.render(section.value)

                setOnLongClickListener {
                    longClickRelay?.accept(true)
                    true
                }
            }
        } else {
            labelledTextView.findViewById<TextView>(ResourceIds.labelValue).apply {
                text = section.value
            }
        }

        return labelledTextView
    }

    private fun createHeaderView(section: Section): View {
        val headerView = layoutInflater.inflate(ResourceIds2.cardSectionHeader, this, false) as FrameLayout
        val backgroundUrl = section.backgroundUrl
        // A background image takes priority, and backgroundColor is consulted only when no
        // backgroundUrl is present.
        if (backgroundUrl != null) {
            headerView.findViewById<BlinkImageViewImpl>(ResourceIds.headerBackground).let {
                it.getImageHolder().load(backgroundUrl)
            }
        } else {
            section.backgroundColor?.let { backgroundColor ->
                try {
                    // Color.parseColor throws IllegalArgumentException on unknown formats. That
                    // case is only logged, and the header keeps its layout default.
                    headerView.findViewById<View>(ResourceIds.headerBackground)
                        .setBackgroundColor(Color.parseColor(backgroundColor))
                } catch (e: IllegalArgumentException) {
                    Logger.log.warn("Unable to parse header background colour")
                }
            }
        }

        headerView.findViewById<TextView>(ResourceIds.headerTitle).text = section.title

        val subtitle = section.subtitle

        // A null or empty subtitle collapses its view with GONE, so it takes no space.
        if (!TextUtils.isEmpty(subtitle)) {
            headerView.findViewById<TextView>(ResourceIds.headerSubtitle).text = subtitle
        } else {
            headerView.findViewById<View>(ResourceIds.headerSubtitle).visibility = View.GONE
        }

        return headerView
    }

    private fun createButtonsView(section: Section): View {
        val buttonSection = layoutInflater.inflate(ResourceIds2.cardSectionButtons, this, false) as FlexboxLayout
        // The template button only supplies the layout params for the generated buttons
        val layoutParams = buttonSection.findViewById<View>(ResourceIds.buttonTemplate).layoutParams as FlexboxLayout.LayoutParams

        // This also removes the template itself, after its layout params have been captured.
        buttonSection.removeAllViews()

        for (index in 0 until (section.data?.size ?: 0)) {
            // Only entries with both a clientAction and a label become buttons, and other entries
            // are skipped without leaving a gap.
            if (section.data?.get(index)?.clientAction != null && section.data?.get(index)?.label != null) {

                val buttonView = layoutInflater.inflate(ResourceIds2.cardSectionButton, this, false) as AppCompatTextView

                // All generated buttons share the template's LayoutParams instance.
                buttonView.layoutParams = layoutParams
                buttonView.text = section.data?.get(index)?.label

                val button = section.data?.get(index)

                // A missing disabled flag counts as enabled, and a missing selected flag counts as
                // not selected.
                buttonView.isEnabled = button?.disabled != true

                buttonView.isSelected = button?.selected ?: false
                disposables.add(
                    buttonView
                        .clicks()
                        .takeUntil(buttonView.detaches())
                        .debounce(300L, BaseActivity.DELAY_UNIT)
                        .subscribe(
                            {
                                button?.let { button ->
                                    onClientActionRelay.accept(ClientActionUiEvent(button.clientAction))
                                }
                            },
                            { it -> Logger.log.error(it, "Error clicking button") }
                        )
                )
                buttonSection.addView(buttonView)
            }
        }

        return buttonSection
    }

    /**
     * This must run before setSections because several factories read the lateinit fields.
     * longClickRelay may stay null.
     */
    fun setCallbacks(
        onClientActionRelay: Relay<ClientActionUiEvent>,
        onCustomTabsRelay: Relay<CustomTabsAction>,
        markdownProvider: MarkdownRenderer,
        longClickRelay: Relay<Boolean>? = null,
    ) {
        this.onClientActionRelay = onClientActionRelay
        this.onCustomTabsRelay = onCustomTabsRelay
        this.markdownProvider = markdownProvider
        this.longClickRelay = longClickRelay
    }

    /**
     * Clearing instead of disposing the CompositeDisposable lets it accept subscriptions from the
     * next bind.
     */
    fun clearContent() {
        Logger.log.info("Recycling card view")
        disposables.clear()
        sectionLayout?.removeAllViews()
        removeAllViews()
        // Clearing the map and switching it to MAP_TYPE_NONE leaves nothing visible if the view is
        // reused.
        googleMap?.clear()
        googleMap?.mapType = GoogleMap.MAP_TYPE_NONE
    }

    /**
     * Each call adds another container to the card, so call clearContent first when rebinding, or
     * the old sections remain.
     */
    fun setSections(sections: List<Section>?, isButtonSection: Boolean) {

        val layout = LinearLayout(this.context).apply {
            layoutParams = this@CardView.layoutParams
            orientation = LinearLayout.VERTICAL
        }
        sectionLayout = layout

        // A null list still adds an empty container.
        sections?.forEachIndexed { index, section ->
            val view = createSectionView(section)
            view?.let {

                // The indices count all sections, including ones that produced no view. With a
                // single section both checks match, and the last-background call wins.
                if (index == 0) {
                    view.setBackgroundResource(DrawableRes.sectionBackgroundFirst)
                }
                if (index == sections.size - 1) {
                    view.setBackgroundResource(DrawableRes.sectionBackgroundLast)
                }

                view.apply {
                    // The click, enable and focus flags on each section root follow
                    // isButtonSection.
                    isClickable = isButtonSection
                    isEnabled = isButtonSection
                    isFocusable = isButtonSection
                    // This replaces any long-click listener a factory set on the section's root
                    // view.
                    setOnLongClickListener {
                        longClickRelay?.accept(true)
                        true
                    }
                }

                layout.addView(it)
            }

        }

        addView(layout)
    }

    private fun createSectionView(section: Section) : View? {
        // Matching is exact and case-sensitive on the type string, and unmatched types are logged
        // and return null.
        val view = when (section.type) {
            "header" -> createHeaderView(section)
            "profile_photo" -> createProfilePhotoView(section)
            "labelled_text" -> createLabelledTextView(section)
            "text" -> createTextView(section)
            "timeline_main" -> createTimelineView(section)
            "timeline_header" -> createTimelineHeaderView(section)
            "buttons" -> createButtonsView(section)
            "link" -> createLinkView(section)
            "map" -> createMapView(section)
            "table" -> createTableView(section)
            else -> {
                Logger.log.warn("Not able to render section!")
                null
            }
        }

        return view
    }
}
