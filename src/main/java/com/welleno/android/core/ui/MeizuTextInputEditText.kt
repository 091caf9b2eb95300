/*
 * Text input field that overrides getHint. Only on devices whose manufacturer string is "MEIZU"
 * and that run below Pie does it read TextView's private mHint field through reflection.
 * Everywhere else, and whenever that reflection throws an Exception, it returns the superclass
 * hint.
 */
package com.welleno.android.core.ui

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import java.lang.reflect.Field
import app.util.AndroidVersion

/**
 * On Meizu devices with older Android versions, reads the hint straight from TextView's hint field.
 */
open class MeizuTextInputEditText : TextInputEditText {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    @SuppressLint("SoonBlockedPrivateApi", "DiscouragedPrivateApi")
    private fun getSuperHintHack(): CharSequence? {
        if (AndroidVersion.atLeastQ()) {
            throw IllegalAccessError("Unable to access this function above SDK R")
        }

        val hintField: Field = TextView::class.java.getDeclaredField("mHint")
        hintField.isAccessible = true
        return hintField.get(this) as? CharSequence
    }

    override fun getHint(): CharSequence? {
        return if (Build.MANUFACTURER == "MEIZU" && !AndroidVersion.atLeastPie()) {
            // Any Exception from the reflection path falls back to the normal hint, so a missing
            // or inaccessible field does not crash getHint.
            try {
                getSuperHintHack()
            } catch (t: Exception) {
                super.getHint()
            }
        } else {
            super.getHint()
        }
    }
}
