/*
 * Names the two editor modes. Each mode maps to an assist request and to the mode that follows it,
 * and a mode can travel in a Bundle.
 */
package app.tone

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import app.di.ResourceIds3
import com.welleno.android.core.data.model.remote.assist.AssistResource

enum class AssistMode(private val label: String, @param:StringRes val titleRes: Int) : Parcelable {
    Write("write", ResourceIds3.assistWriteTitle),
    Improve("improve", ResourceIds3.assistImproveTitle),
    ;

    /**
     * Write sends the choice as the style and Improve sends it as the refinement. The other field
     * is null.
     */
    fun toAssistResource(input: String?, requestedType: String) = AssistResource(
        content = input,
        mode = label,
        refinement = when (this) {
            Write -> null
            Improve -> requestedType
        },
        style = when (this) {
            Write -> requestedType
            Improve -> null
        }
    )

    /**
     * Write leads to Improve. Improve is the last mode and returns null.
     */
    fun next(): AssistMode? = when (this) {
        Write -> Improve
        else -> null
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AssistMode> {
            override fun createFromParcel(parcel: Parcel) =
                valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<AssistMode?> =
                arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Writes the constant's name, which createFromParcel reads back with valueOf, so renaming a
     * constant breaks the reading of saved states that used the old name.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(name)
}
