/*
 * Base filter configuration that adds no parcelled fields of its own, so writeToParcel and the
 * parcel constructor both defer entirely to a_2. Subclasses count as adjustable by implementing
 * the empty AdjustableConfig marker, which isParameterized checks at runtime.
 */
package app.editor.filter

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.config.a_2

open class FilterConfig : a_2 {
    private var active = true
    private val extras = mutableListOf<Any>()

    protected constructor(parcel: Parcel) : super(parcel)
    protected constructor(identification: String) : super(identification)

    open val defaultIntensity = 1.0f

    open val intensity: Float
        get() = currentIntensity

    private var currentIntensity = 0.0f

    /**
     * For example, a ValuePairFilterConfig or ColorLutFilterConfig gives true and NONE gives
     * false.
     */
    val isParameterized: Boolean
        get() = this is AdjustableConfig

    override fun describeContents(): Int {
        return 0
    }

    override fun getConfigType(): Class<out a_2?>? {
        return FilterConfig::class.java
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
    }

    interface AdjustableConfig
    companion object FACTORY {
        @JvmField
        val NONE: FilterConfig = FilterConfig("imgly_filter_none")

        @JvmField
        val CREATOR: Parcelable.Creator<FilterConfig> =
            object : Parcelable.Creator<FilterConfig> {
                override fun createFromParcel(source: Parcel): FilterConfig? {
                    return FilterConfig(source)
                }

                override fun newArray(size: Int): Array<FilterConfig?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
