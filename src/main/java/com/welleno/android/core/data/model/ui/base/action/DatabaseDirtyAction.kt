package com.welleno.android.core.data.model.ui.base.action

/** Posted when stored rows changed under the screens, so the shown lists sync again. */
object DatabaseDirtyAction
