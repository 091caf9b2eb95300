package util

/**
 * Flags of the build; this build is a release build.
 */
object BuildFlags {
    fun isDebug(): Boolean = false
}
