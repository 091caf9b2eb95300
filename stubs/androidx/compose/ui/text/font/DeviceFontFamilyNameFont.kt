// Stand-in for androidx.compose.ui.text.font's DeviceFontFamilyName and Font(DeviceFontFamilyName): a font the device has installed, looked up by family name.
package androidx.compose.ui.text.font

import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.platform.SystemFont

@JvmInline
value class DeviceFontFamilyName(val name: String) {
    init {
        require(name.isNotEmpty()) { "name may not be empty" }
    }
}

/** The installed family called familyName, at the given weight and style. */
@OptIn(ExperimentalTextApi::class)
fun Font(
    familyName: DeviceFontFamilyName,
    weight: FontWeight = FontWeight.Normal,
    style: FontStyle = FontStyle.Normal
): Font = SystemFont(familyName.name, weight, style)
