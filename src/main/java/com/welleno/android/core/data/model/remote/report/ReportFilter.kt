/*
 * Filter for report lists that can pass through an Android Parcel as its constant name.
 */
package com.welleno.android.core.data.model.remote.report

import android.os.Parcel
import android.os.Parcelable

enum class ReportFilter(val value: String): Parcelable {
	Actioned("actioned"),
	Actionable("actionable");

	override fun describeContents(): Int = 0
	override fun writeToParcel(dest: Parcel, flags: Int) {
		// The name, not value, is written so createFromParcel can rebuild it with valueOf;
		// renaming a constant breaks reading it back.
		dest.writeString(this.name)
	}
	companion object CREATOR : Parcelable.Creator<ReportFilter> {
		override fun createFromParcel(parcel: Parcel): ReportFilter =
			valueOf(parcel.readString()!!)

		override fun newArray(size: Int): Array<ReportFilter?> =
			arrayOfNulls(size)
	}
}
