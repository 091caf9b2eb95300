/*
 * After an extended floating action button finishes hiding, marks the button it was built with as
 * INVISIBLE.
 */
package com.welleno.android.ui.widget

import android.view.View
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

class HideOnHiddenCallback(private val button: ExtendedFloatingActionButton) : ExtendedFloatingActionButton.OnChangedCallback() {

    override fun onHidden(fab: ExtendedFloatingActionButton) {
        super.onHidden(fab)
        button.visibility = View.INVISIBLE
    }
}
