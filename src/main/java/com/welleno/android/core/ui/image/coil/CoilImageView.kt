package com.welleno.android.core.ui.image.coil

import android.content.Context
import android.util.AttributeSet
import app.image.loader.ImageRequestBuilder
import cache.CacheManager
import com.welleno.android.core.data.AppUrls
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.ui.image.ImageTarget

/**
 * An image view whose images are loaded through the shared Coil image loader. Each
 * getImageHolder() call starts a new request for this view.
 */
open class CoilImageView : BaseAspectRatioImageView, ImageTarget {

    lateinit var coilSingleton: CacheManager

    lateinit var configManager: AppUrls

    lateinit var dataManager: DataManager

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun getImageHolder(): ImageRequestBuilder = CoilImageRequestBuilder(this, configManager, coilSingleton.cache)
}
