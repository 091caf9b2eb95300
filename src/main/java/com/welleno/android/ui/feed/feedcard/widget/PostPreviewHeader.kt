/*
 * Shows upload progress for a feed post by joining PostPreviewHeaderBase with UploadProgressView.
 * It inflates a loading-content layout into itself and maps the layout's views onto the
 * interface's abstract view properties. Every state override forwards through
 * super<UploadProgressView> to the interface's implementation. The view starts in the queued state
 * as soon as it is constructed.
 */
package com.welleno.android.ui.feed.feedcard.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.feed.upload.FeedProcessorError
import app.ui.binding4.LoadingContentBinding
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import feed.view.UploadProgressView
import io.reactivex.disposables.Disposable

class PostPreviewHeader(context: Context, attrs: AttributeSet) :
        PostPreviewHeaderBase(context, attrs), UploadProgressView {

    /**
     * lateinit, so it must be assigned before any code reads it, or that read throws.
     */
    override lateinit var dataManager: DataManager
    override var dataObserver: Disposable? = null

    /**
     * Must stay declared above the view properties and init, because Kotlin runs property
     * initializers and init blocks in declaration order and those read binding.
     */
    private val binding = LoadingContentBinding.inflate(LayoutInflater.from(context), this, true)

    override val container: ConstraintLayout = binding.constraintLayout
    override val errorIcon: AppCompatImageView = binding.progressBar
    override val title: AppCompatTextView = binding.title
    override val subtitle: AppCompatTextView = binding.caption
    override val indeterminateProgressBar: ProgressBar = binding.placeholder
    /**
     * Each mapping takes the layout view named on the right as it stands.
     */
    override val previewProgress: ProgressBar = binding.thumbnail

    fun getBinding(): LoadingContentBinding {
        return binding
    }

    init {
        // Runs after every view property above has been assigned, so the queued state can safely
        // touch them.
        showQueued()
    }

    override fun showError(error: FeedProcessorError, onClick: (() -> Unit)?) {
        // The qualified super call selects the interface's implementation.
        super<UploadProgressView>.showError(error, onClick)
    }

    override fun showCancelled() {
        super<UploadProgressView>.showCancelled()
    }

    override fun bindEvent(model: FeedEventModel, onClick: (() -> Unit)?) {
        super<UploadProgressView>.bindEvent(model, onClick)
    }

    override fun bindAction(eventId: String, onClick: (() -> Unit)?) {
        super<UploadProgressView>.bindAction(eventId, onClick)
    }

    override fun hideProgress() {
        super<UploadProgressView>.hideProgress()
    }

    override fun showQueued() {
        super<UploadProgressView>.showQueued()
    }

    override fun setProgress(progress: Int) {
        super<UploadProgressView>.setProgress(progress)
    }

    override fun showPreview() {
        super<UploadProgressView>.showPreview()
    }

}
