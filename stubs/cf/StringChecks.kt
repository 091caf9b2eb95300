// Stand-in for Kotlin's String.startsWith (K) and String.endsWith (u) under their obfuscated names.
@file:JvmName("StringChecks")

package cf

fun String.K(prefix: String): Boolean = startsWith(prefix)

fun String.u(suffix: String): Boolean = endsWith(suffix)
