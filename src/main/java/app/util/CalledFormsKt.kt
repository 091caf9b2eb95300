/*
 * Most functions here pass their first argument as the receiver of the same-named extension and
 * return its result unchanged. Apart from the optional resolver, they add no checks or defaults of
 * their own.
 */
package app.util

import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.net.Uri

/**
 * The extension helpers of this package in the form some callers use: the receiver passed first.
 */
fun getBuildConfigApplication(context: Context): BuildConfigApplication = context.getBuildConfigApplication()

fun getColor(context: Context, color: Int): Int = context.getColor(color)

/**
 * A short extension name for the platform's Context.getColor, which turns a colour resource id
 * into its colour value.
 */
fun Context.color(color: Int): Int = getColor(color)

fun getFloatValue(resources: Resources, resId: Int): Float = resources.getFloatValue(resId)

fun getFloatByFlag(resources: Resources, flag: Boolean): Float = resources.getFloatByFlag(flag)

fun getFileIconRes(context: Context, fileType: String?): Int = context.getFileIconRes(fileType)

fun isEmail(text: CharSequence?): Boolean = text.isEmail()

fun queryFileName(uri: Uri, resolver: ContentResolver? = null): String = uri.queryFileName(resolver)

fun queryFileSize(uri: Uri, resolver: ContentResolver? = null): Long = uri.queryFileSize(resolver)
