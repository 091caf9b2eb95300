// Stand-in for kotlin.collections' obfuscated extension w0(): lastOrNull.
@file:JvmName("CollectionsExtensions")

package Ge

fun <T> List<T>.w0(): T? = r_2.w0(this)
