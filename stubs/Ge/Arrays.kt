// Stand-in for kotlin.collections' obfuscated FloatArray extensions: D0() firstOrNull, A0() lastOrNull, J() sort in place, d() asList.
@file:JvmName("ArraysExtensions")

package Ge

fun FloatArray.D0(): Float? = firstOrNull()

fun FloatArray.A0(): Float? = lastOrNull()

fun FloatArray.J() = sort()

fun FloatArray.d(): List<Float> = asList()
