// Stand-in for kotlin.collections' obfuscated extensions w0(): lastOrNull and l0(): firstOrNull.
@file:JvmName("CollectionsExtensions")

package Ge

fun <T> List<T>.w0(): T? = r_2.w0(this)

fun <T> List<T>.l0(): T? = r_2.l0(this)
