/*
 * Linear layout that inflates the feature post dialog layout into itself and looks up its radio
 * button and stepper button by id. It holds these references but exposes no members that use them,
 * and either reference stays null if the layout lacks that id.
 */
package com.welleno.android.ui.feed.altefen.settings.feature

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatRadioButton
import com.welleno.android.core.ui.StepperRadioButton
import resources.Ids
import resources.Layouts

class FeaturePostDialogView(context: Context?, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet) {

    private var radioButton: AppCompatRadioButton? = null
    private var stepperButton: StepperRadioButton? = null

    init {
        inflate(context, Layouts.featurePostDialog, this)
        radioButton = findViewById(Ids.radioButton)
        stepperButton = findViewById(Ids.stepperButton)
    }

    companion object
}
