/*
 * Gson type token for a nullable list whose string elements may be null.
 */
package com.welleno.android.core.data

import com.google.gson.reflect.TypeToken

internal class StringListTypeToken : TypeToken<List<String?>?>()
