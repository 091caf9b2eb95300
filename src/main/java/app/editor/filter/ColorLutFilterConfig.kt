/*
 * Describes a color lookup-table filter whose table image comes from an ImageSource, laid out as
 * columns by rows tiles in a square texture of textureSize pixels. A textureSize of -1 means
 * unknown until getTextureSize or the lutBitmap getter fills it in from the image. Parcelling
 * writes columns, rows, the resolved size and the image source after the base fields, and the
 * parcel constructor reads them back in that same order.
 */
package app.editor.filter

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.config.a_2
import ly.img.android.pesdk.utils.ThreadUtils

open class ColorLutFilterConfig : FilterConfig, FilterConfig.AdjustableConfig {
    private var strength = 0.0f
    private val lutImageSource: ImageSource
    override val defaultIntensity: Float = defaultStrength
    override val intensity: Float
        get() = strength
    val columns: Int
    val rows: Int
    private var textureSize = -1
    protected constructor(parcel: Parcel) : super(parcel) {
        columns = parcel.readInt()
        rows = parcel.readInt()
        textureSize = parcel.readInt()
        lutImageSource = parcel.readParcelable<ImageSource>(ImageSource::class.java.classLoader)!!
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as ColorLutFilterConfig
        // Equality and hashCode use only columns, rows and the image source, so configs that
        // differ only in strength or textureSize compare equal.
        if (columns != that.columns) return false
        return if (rows != that.rows) {
            false
        } else {
            lutImageSource == that.lutImageSource
        }
    }

    override fun getConfigType(): Class<out a_2> {
        return FilterConfig::class.java
    }

    override fun hashCode(): Int {
        var result = columns
        result = 31 * result + rows
        result = 31 * result + lutImageSource.hashCode()
        return result
    }

    constructor(identification: String?, lutImageSource: ImageSource, columns: Int, rows: Int, textureSize: Int) : super(identification!!) {
        this.lutImageSource = lutImageSource
        this.columns = columns
        this.rows = rows
        this.textureSize = textureSize
        // Power-of-two test: for 256, 255 and 256 is 0 and passes; for 300, 299 and 300 is 296 and
        // throws. A textureSize of -1 also throws here, since -2 and -1 is -2.
        if ((textureSize - 1 and textureSize) != 0) {
            throw RuntimeException("TextureSize must be pow of 2!: 64, 128, 256, 512, 1024, 2048, 4096")
        }
        // Only logs: more than 256 tiles, or more tiles per side than a quarter of the texture,
        // such as over 128 columns at 512, is accepted anyway.
        if (columns * rows > 256 || columns > textureSize / 4 || rows > textureSize / 4) {
            Log.i("Lut", "Warning: ColorLut configuration seems to be wrong")
        }
    }

    val lutBitmap: Bitmap
        get() {
            val tmpBitmap = lutImageSource.bitmap

            val lutBitmap = tmpBitmap!!

            if (getTextureSize() == -1) {
                this.textureSize = lutBitmap.width
            }

            if (rows * columns > 256 || columns > getTextureSize() / 4 || rows > getTextureSize() / 4) {
                Log.i("Lut", "Warning: ColorLut configuration seems to be wrong")
            }

            // A bitmap that is not textureSize square is still returned; the mismatch is only
            // logged.
            if (getTextureSize() != lutBitmap.width || getTextureSize() != lutBitmap.height) {
                Log.e("Lut", "Error: ColorLut bitmap image size do not match \"textureSize\" configuration. The result will be wrong or in bad quality!")
            }
            return lutBitmap
        }

    fun getTextureSize(): Int {
        if (this.textureSize == -1) {
            // When ThreadUtils.q() is true the size stays unresolved and -1 is returned, leaving
            // the field for a later call to fill.
            if (ThreadUtils.q()) {
                return this.textureSize
            }
            val intSize = lutImageSource.size.a
            this.textureSize = intSize
        }
        return this.textureSize
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(columns)
        dest.writeInt(this.rows)
        dest.writeInt(this.getTextureSize())
        dest.writeParcelable(lutImageSource, flags)
    }
    companion object FACTORY3 {
        private const val defaultStrength = 1.0f

        @JvmField
        val CREATOR = object : Parcelable.Creator<ColorLutFilterConfig> {
            override fun createFromParcel(parcel: Parcel): ColorLutFilterConfig {
                return ColorLutFilterConfig(parcel)
            }

            override fun newArray(size: Int): Array<ColorLutFilterConfig?> {
                return arrayOfNulls(size)
            }
        }
    }
}
