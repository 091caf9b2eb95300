/*
 * Holds a filter configured by two integers, horizontal and vertical, which only the constructors
 * set. Parcelling appends horizontal then vertical after the base fields, and the parcel
 * constructor reads them back in that order. Both intensity properties return fixed 0.5 constants,
 * so they do not depend on the stored values.
 */
package app.editor.filter

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.config.a_2

open class ValuePairFilterConfig : FilterConfig, FilterConfig.AdjustableConfig {
    protected constructor(parcel: Parcel) : super(parcel) {
        horizontal = parcel.readInt()
        vertical = parcel.readInt()
    }

    constructor(
        ident: String,
        horizontal: Int,
        vertical: Int,
    ) : super(ident) {
        this.horizontal = horizontal
        this.vertical = vertical
    }

    override val defaultIntensity: Float
        get() = defaultX

    override val intensity: Float
        get() = defaultY

    var horizontal = 0
        private set

    var vertical = 0
        private set
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        // Besides horizontal and vertical matching, the base class's equals must also agree.
        if (!super.equals(other)) return false
        other as ValuePairFilterConfig
        return horizontal == other.horizontal && vertical == other.vertical
    }

    override fun getConfigType(): Class<out a_2> {
        return FilterConfig::class.java
    }

    override fun hashCode(): Int {
        // Mixes the base hash with both values: for base hash h, horizontal 2 and vertical 3 the
        // result is 31 * (31 * h + 2) + 3, that is 961h + 65.
        var result = super.hashCode()
        result = 31 * result + horizontal
        result = 31 * result + vertical
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(horizontal)
        dest.writeInt(vertical)
    }

    companion object FACTORY2 {
        private const val defaultX = 0.5f
        private const val defaultY = 0.5f

        @JvmField
        val CREATOR: Parcelable.Creator<ValuePairFilterConfig> =
            object : Parcelable.Creator<ValuePairFilterConfig> {
                override fun createFromParcel(source: Parcel): ValuePairFilterConfig {
                    return ValuePairFilterConfig(source)
                }

                override fun newArray(size: Int): Array<ValuePairFilterConfig?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
