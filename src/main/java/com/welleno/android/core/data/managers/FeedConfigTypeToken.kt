/*
 * A Gson TypeToken that captures the FeedConfig type for deserialization.
 */
package com.welleno.android.core.data.managers

import com.google.gson.reflect.TypeToken
import com.welleno.android.core.data.model.ui.feed.FeedConfig

class FeedConfigTypeToken : TypeToken<FeedConfig>()
