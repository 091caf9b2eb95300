// Stand-in for Kotlin's IntRange under its obfuscated name, with its getters e() (first), f() (last) and l() (start).
package Ze

typealias g_2 = IntRange

fun IntRange.e(): Int = first

fun IntRange.f(): Int = last

fun IntRange.l(): Int = start
