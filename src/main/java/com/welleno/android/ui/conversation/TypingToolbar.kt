/*
 * Acts as a Toolbar that inflates an avatar header layout into itself and sends every title and
 * subtitle write to that layout's own text views, so the Toolbar's built-in title views are not
 * used for text. The TypingView side uses the lazily made TypingDelegate through inherited calls
 * such as bindTyping, bindLastTyping, clearTyping and hideIfIdle. Typing text, original text and
 * resource-id titles all go through the same setSubtitle and setTitle overrides. Detaching from
 * the window clears typing before the Toolbar's own detach runs.
 */
package com.welleno.android.ui.conversation

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import com.welleno.android.core.data.model.ui.inbox.ConversationTypingUIModel
import com.welleno.android.core.ui.image.AvatarView
import app.ui.binding4.AvatarHeaderBinding
import extensions.setVisible
import io.reactivex.Observable
import app.typing.TypingDelegate
import app.typing.TypingUser
import app.typing.TypingView

class TypingToolbar(context: Context, attrs: AttributeSet?) : Toolbar(context, attrs), TypingView {
    /**
     * Lazy, so the delegate is made on first use rather than during the Toolbar constructor.
     */
    override val delegate: TypingDelegate by lazy { TypingDelegate() }
    val avatar: AvatarView
    val binding: AvatarHeaderBinding
    val toolbarTitles: LinearLayoutCompat

    fun unsubscribeTyping() {
        clearTyping()
    }

    override fun updateVisibility() {
        hideIfIdle()
    }

    override fun showTyping(userUiModel: TypingUser) {
        removeTyping(userUiModel)
    }

    /**
     * Assigning subtitle calls the CharSequence setSubtitle override below, so this also makes the
     * subtitle view visible.
     */
    override fun showOriginalText(text: CharSequence?) {
        subtitle = text
    }

    /**
     * Typing is cleared before the superclass detach.
     */
    override fun onDetachedFromWindow() {
        unsubscribeTyping()
        super.onDetachedFromWindow()
    }

    override fun setOriginalText(text: CharSequence?) {
        showOriginal(text)
    }

    /**
     * Resolves the string, then goes through the text overload so the header view gets it.
     */
    override fun setSubtitle(resId: Int) {
        subtitle = context.getString(resId)
    }

    override fun setTitle(resId: Int) {
        title = context.getString(resId)
    }

    override fun setTitleTextColor(color: ColorStateList) {
        super.setTitleTextColor(color)

        // Match the color of title for the subTitle; binding is still null while Toolbar's constructor runs
        binding?.apply {
            toolbarTitle.setTextColor(color)
            toolbarSubtitle.setTextColor(color)
        }
    }

    fun setTypingObservable(typingObservable: Observable<ConversationTypingUIModel>) {
        bindTyping(typingObservable)
    }

    override fun setTypingText(texts: CharSequence) {
        subtitle = texts
    }

    fun setUserIsTypingObservable(typingObservable: Observable<ConversationTypingUIModel>) {
        bindLastTyping(typingObservable)
    }

    /**
     * Each write makes the subtitle visible, even when the text is null.
     */
    override fun setSubtitle(text: CharSequence?) {
        binding.toolbarSubtitle.text = text
        binding.toolbarSubtitle.setVisible(true)
    }

    override fun setTitle(text: CharSequence?) {
        binding.toolbarTitle.text = text
    }

    override fun setTitleTextColor(color: Int) {
        super.setTitleTextColor(color)

        // Match the color of title for the subTitle; binding is still null while Toolbar's constructor runs
        binding?.apply {
            toolbarTitle.setTextColor(color)
            toolbarSubtitle.setTextColor(color)
        }
    }

    init {
        // Passing this as the parent attaches the inflated header as a child of the toolbar.
        binding = AvatarHeaderBinding.inflate(LayoutInflater.from(context), this)
        avatar = binding.toolbarAvatar
        toolbarTitles = binding.toolbarTitles
        // Removes the inset after the navigation icon, so the header starts right after it.
        contentInsetStartWithNavigation = 0
        clipChildren = false
    }
}
