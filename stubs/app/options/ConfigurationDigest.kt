// Stand-in for Coil's configuration key under the name the cache key provider imports: the parts of a configuration that change which resource is loaded (night mode, density, locale), as text.
package app.options

import android.content.res.Configuration

object ConfigurationDigest {
    @JvmStatic
    fun digest(configuration: Configuration): String =
        "${configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK}-${configuration.densityDpi}-${configuration.locales.toLanguageTags()}"
}
