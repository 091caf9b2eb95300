/*
 * Attaches a secondary exception to its cause with addSuppressed when the Android API level allows
 * it, and otherwise defers to the base strategy.
 */
package exceptionhandling

import exceptionbase.ExceptionStrategy

internal open class SuppressAwareStrategy : ExceptionStrategy() {

    private object SdkVersion {
        /**
         * Read by reflection so no Android class is needed; a missing class or a non-positive
         * value gives null.
         */
        val sdkInt: Int? = try {
            Class.forName("android.os.Build\$VERSION")
                .getField("SDK_INT")
                .get(null) as? Int
        } catch (e: Throwable) {
            null
        }?.takeIf { it > 0 }
    }

    // An unknown SDK version counts as new enough
    private fun sdkIsNullOrAtLeast(version: Int): Boolean =
        SdkVersion.sdkInt?.let { apiLevel ->
            apiLevel >= version
        } ?: true

    override fun suppress(cause: Throwable, exception: Throwable) {
        // API 19 is where Throwable.addSuppressed became available on Android.
        if (sdkIsNullOrAtLeast(19)) {
            cause.addSuppressed(exception)
        } else {
            super.suppress(cause, exception)
        }
    }
}
