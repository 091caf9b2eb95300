package com.welleno.android.core.ui.image

/** The shape an image is loaded in, as the share box names it. */
typealias ImageOptions = ImageShape
