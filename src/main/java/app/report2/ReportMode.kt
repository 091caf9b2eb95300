/*
 * Lists what can be reported, each with a toolbar label. It is Parcelable by writing its constant
 * name, which CREATOR reads back through valueOf, so renaming a constant breaks restoring saved
 * state.
 */
package app.report2

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import app.di.Strings

enum class ReportMode(@StringRes private val labelRes: Int) : Parcelable {
    Comment(Strings.report_comment),
    FeedEvent(Strings.report_content),
    Story(Strings.report_content);

    fun getLabelRes(): Int = labelRes

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<ReportMode> {
        override fun createFromParcel(parcel: Parcel): ReportMode =
            valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<ReportMode?> =
            arrayOfNulls(size)
    }
}
