/*
 * Lists the available post types and reports the one the user taps. create stores the editable
 * flag and callback before the fragment is shown. onViewCreated attaches PostTypesPresenter and
 * starts the load. The presenter answers through showState, which adds one clickable option per
 * post type, or through showError, which logs and closes. A tap invokes the callback and dismisses
 * the sheet. onDestroyView releases click subscriptions and detaches the presenter.
 */
package app.feed.posttype

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.di.ColorRes
import app.di.DimenIds
import app.di.DimenRes
import app.di.Strings
import app.util.getColorOrDefault
import com.welleno.android.core.data.model.ui.feed.PostType
import com.welleno.android.core.data.model.ui.feed.PostTypeDrawableMapper
import com.welleno.android.core.ui.GenericListItemView
import extensions.loadColorResourceDrawable
import io.reactivex.disposables.CompositeDisposable
import logging.Logger
import com.jakewharton.rxbinding3.view.clicks

class PostTypeBottomSheet : HiltFragment(), ErrorReportingView {

    companion object factory {
        @JvmField
        val logTag: String = PostTypeBottomSheet::class.java.name

        /**
         * Configures the instance before returning it, so the flag and callback exist by the time
         * onViewCreated runs.
         */
        fun create(isEditable: Boolean, onPostTypeSelected: (PostTypeSelection) -> Unit): PostTypeBottomSheet =
                PostTypeBottomSheet().apply {
                    configure(isEditable, onPostTypeSelected)
                }
    }

    lateinit var postTypesPresenter: PostTypesPresenter

    /**
     * Remains null until configure runs, and null is treated as not editable when the presenter is
     * attached.
     */
    private var editable: Boolean? = null
    private var onPostTypeSelected: ((PostTypeSelection) -> Unit)? = null
    /**
     * Holds one click subscription per option row and is cleared in onDestroyView.
     */
    private val disposables = CompositeDisposable()

    fun configure(isEditable: Boolean, onPostTypeSelected: (PostTypeSelection) -> Unit) {
        this.editable = isEditable
        this.onPostTypeSelected = onPostTypeSelected
    }

    /**
     * The callback is invoked before dismiss; with no configured callback the sheet only closes.
     */
    private fun onPostTypeClicked(postType: PostType) {
        onPostTypeSelected?.invoke(PostTypeSelection(postType))
        dismiss()
    }

    override fun showError(error: Throwable?) {
        Logger.error(error, "Error opening post types")
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            super.onCreateView(inflater, container, savedInstanceState)

    override fun onDestroyView() {
        disposables.clear()
        postTypesPresenter.detachView()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Attachment must come first, because loadPostTypes returns without loading while no view
        // is attached.
        postTypesPresenter.attach(editable = (editable == true), view = this)
        postTypesPresenter.loadPostTypes()
        setSubtitle(getString(Strings.post_type_sheet_subtitle))
        setTitle(getString(Strings.post_type_sheet_title))

        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * A null postTypes list adds no options; otherwise one GenericListItemView is built and
     * appended for each post type, in list order.
     */
    override fun showState(postTypeSheetUiModel: PostTypeSheetUiModel) {
        postTypeSheetUiModel.postTypes?.map { postType ->
            val view =
                    GenericListItemView(requireContext(), null).apply {
                        avatar.avatarRequest()
                                .setMaxRetries(getColorOrDefault(postType.color, this.context))
                                .setCacheTimeout(DimenIds.avatarCacheTimeout)
                                .setCrossFadeDuration(DimenRes.crossFadeDuration)
                                .loadDrawable(this.context.loadColorResourceDrawable(
                                        res = PostTypeDrawableMapper.getResourceIdWithFallback(postType.getIcon()),
                                        tint = ColorRes.postTypeIcon)
                                )
                        setTitle(postType.name)
                    }

            // Every row's click stream is kept in disposables so it stops emitting once the view
            // is destroyed.
            disposables.add(
                    view.clicks()
                            .subscribe { onPostTypeClicked(postType) }
            )
            addOption(view)
        }
    }
}
