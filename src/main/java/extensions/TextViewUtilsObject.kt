package extensions

import android.widget.TextView
import java.util.concurrent.ExecutorService

fun TextView.isPasswordInput(): Boolean = isPasswordField()

/**
 * The helpers of TextViewUtils.kt, called through the TextViewUtils name with the view passed first.
 */
object TextViewUtils {

    /**
     * The shared pool that precomputes text off the main thread.
     */
    fun precomputeExecutor(): ExecutorService = executor

    fun setBold(view: TextView, bold: Boolean) = view.setBold(bold)

    /**
     * Selected text is bold.
     */
    fun setSelectedStyle(view: TextView, selected: Boolean) = view.setBold(selected)

    /**
     * Text standing in for someone typing is italic.
     */
    fun setTypingStyle(view: TextView, typing: Boolean) = view.setItalic(typing)

    fun setText(view: TextView, text: CharSequence) {
        view.text = text
    }
}
