// Stand-in for the editor SDK's obfuscated colour lookup b(): a colour resource of the app, in the given theme.
@file:JvmName("Colors")

package yg

import android.content.res.Resources
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

fun StateHandler.b(colorRes: Int, theme: Resources.Theme?): Int =
    core.AppContext.getContext().resources.getColor(colorRes, theme)
