package app.registration.model

import android.os.Build
import app.util.AndroidVersion
import com.welleno.android.core.data.model.remote.registration.ContentPolicyResource
import org.joda.time.DateTime

/**
 * Policy values are read once at construction and never change. Each isAllowed call re-reads the
 * device's patch level and SDK level.
 */
class ContentPolicy(
    private val biometricsEnforced: Boolean,
    private val minOs: String?
) {
    // Returns false when the device does not meet the minOs requirement
    fun isAllowed(): Boolean {
        // With no minOs there is no requirement, so every device passes.
        if (minOs == null)
            return true

        // This is null below Marshmallow or when no patch level is reported, and it is passed on
        // as is.
        val buildTime = getBuildTime()
        val minOsDate = getMinOsDate()
        // compare the required date with the device's security patch date
        if (minOsDate != null && minOsDate.isAfter(buildTime))
            return false

        // The date check returns early; otherwise the major version must also be met. A missing or
        // non-numeric major part counts as met.
        val minOsMajorVersion = getMinOsMajorVersion()
        val deviceMajorVersion = Build.VERSION.RELEASE?.substringBefore(".")?.toIntOrNull()
        return minOsMajorVersion == null || deviceMajorVersion == null || deviceMajorVersion >= minOsMajorVersion
    }

    fun isBiometricsEnforced(): Boolean {
        return biometricsEnforced
    }

    // Returns a DateTime corresponding to the last security patch, or null
    private fun getBuildTime(): DateTime? {
        if (!AndroidVersion.atLeastMarshmallow())
            return null

        val securityPatch = AndroidVersion.securityPatch() ?: return null
        // Joda's parse throws if the patch string is not a date it can read.
        return DateTime.parse(securityPatch)
    }

    // should look like "9.2021-02-03" or "11.2022-03-02"
    private fun splitMinOs(): List<String>? {
        // Example: "11.2022-03-02" gives ["11", "2022-03-02"], while "9" gives ["9"] and so no
        // date part.
        return minOs?.split(".")
    }

    // Returns the major version of the required android version (minOS=9.2021-01-02 will give 9)
    // Returns null if unknown
    private fun getMinOsMajorVersion(): Int? {
        return splitMinOs()?.firstOrNull()?.toIntOrNull()
    }

    // Returns the date in a DateTime of the minOs value.
    // Returns null if unknown
    private fun getMinOsDate(): DateTime? {
        // Only the second segment is read. A value with no dot, or an empty date such as "9.",
        // skips the date check.
        val minOsString = splitMinOs()?.getOrNull(1) ?: return null
        return if (minOsString.isBlank()) {
            null
        } else {
            DateTime.parse(minOsString)
        }
    }

    companion object ContentPolicyFactory {
        fun fromResource(contentPolicyResource: ContentPolicyResource): ContentPolicy {
            return ContentPolicy(
                biometricsEnforced = contentPolicyResource.biometricsEnforced == true,
                minOs = contentPolicyResource.minOs?.android
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentPolicy) return false

        if (biometricsEnforced != other.biometricsEnforced) return false
        if (minOs != other.minOs) return false

        return true
    }

    override fun hashCode(): Int {
        var result = biometricsEnforced.hashCode()
        result = 31 * result + (minOs?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ContentPolicy(biometricsEnforced=$biometricsEnforced, minOs=$minOs)"
    }


}
