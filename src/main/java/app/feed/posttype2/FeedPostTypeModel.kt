/*
 * Carries one feed's query together with its scroll state so a screen can pass it through a Parcel
 * and restore it. writeToParcel writes the query, then each flag as 1 or 0, then the position, and
 * CREATOR reads them back in exactly that order, so both sides must change together. equals and
 * hashCode cover all four fields, including the two mutable ones, so a hash taken before a scroll
 * update no longer matches afterwards.
 */
package app.feed.posttype2

import android.os.Parcel
import android.os.Parcelable
import com.welleno.android.core.data.model.ui.feed.FeedQuery

class FeedPostTypeModel(
		val feedQuery: FeedQuery,
		val shouldInitiallyScroll: Boolean,
		var didInitialScroll: Boolean,
		var lastKnownScrollPosition: Int

) : Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is FeedPostTypeModel) return false

		if (feedQuery != other.feedQuery) return false
		if (shouldInitiallyScroll != other.shouldInitiallyScroll) return false
		if (didInitialScroll != other.didInitialScroll) return false
		if (lastKnownScrollPosition != other.lastKnownScrollPosition) return false

		return true
	}

	override fun hashCode(): Int {
		var result = feedQuery.hashCode()
		result = 31 * result + shouldInitiallyScroll.hashCode()
		result = 31 * result + didInitialScroll.hashCode()
		result = 31 * result + lastKnownScrollPosition
		return result
	}

	override fun toString(): String {
		return "FeedPostTypeModel(feedQuery=$feedQuery, shouldInitiallyScroll=$shouldInitiallyScroll, didInitialScroll=$didInitialScroll, lastKnownScrollPosition=$lastKnownScrollPosition)"
	}

	override fun writeToParcel(dest: Parcel, i: Int) {
		dest.writeParcelable(feedQuery, i)
		dest.writeInt(if (shouldInitiallyScroll) 1 else 0)
		dest.writeInt(if (didInitialScroll) 1 else 0)
		dest.writeInt(lastKnownScrollPosition)
	}

	companion object CREATOR : Parcelable.Creator<FeedPostTypeModel> {
		override fun createFromParcel(parcel: Parcel): FeedPostTypeModel {
			return FeedPostTypeModel(
					parcel.readParcelable(FeedPostTypeModel::class.java.classLoader)!!,
					parcel.readInt() != 0,
					parcel.readInt() != 0,
					parcel.readInt()
			)
		}

		override fun newArray(size: Int): Array<FeedPostTypeModel?> {
			return arrayOfNulls(size)
		}
	}
}
