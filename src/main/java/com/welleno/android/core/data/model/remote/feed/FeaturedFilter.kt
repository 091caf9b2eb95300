/*
 * Names the featured-post filters the remote API accepts, each a singleton carrying the string
 * value sent to the API. Every case is Parcelable on its own: writing puts one int into the
 * parcel, and its CREATOR reads that int back and returns the same singleton, so a filter keeps
 * its identity after parcelling.
 */
package com.welleno.android.core.data.model.remote.feed

import android.os.Parcel
import android.os.Parcelable

/**
 * Represents the remote API supported filters for the featured posts
 */
sealed class FeaturedFilter(val value: String) : Parcelable {

  object Any : FeaturedFilter(value = "any") {
    @Suppress("unused")
    @JvmField
    val CREATOR: Parcelable.Creator<Any> =
        object : Parcelable.Creator<Any> {
          override fun createFromParcel(parcel: Parcel): Any {
            // The int is discarded, but reading it keeps the parcel position in step with
            // writeToParcel, so later values in the same parcel are read from the right offset.
            parcel.readInt()
            return Any
          }

          override fun newArray(size: Int): Array<Any?> = arrayOfNulls(size)
        }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      // Writes the one int that createFromParcel consumes, so the two must change together.
      parcel.writeInt(1)
    }
  }

  object FeaturedOnly : FeaturedFilter(value = "featured-only") {
    @Suppress("unused")
    @JvmField
    val CREATOR: Parcelable.Creator<FeaturedOnly> =
        object : Parcelable.Creator<FeaturedOnly> {
          override fun createFromParcel(parcel: Parcel): FeaturedOnly {
            parcel.readInt()
            return FeaturedOnly
          }

          override fun newArray(size: Int): Array<FeaturedOnly?> = arrayOfNulls(size)
        }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeInt(1)
    }
  }

  object NonFeaturedOnly : FeaturedFilter(value = "nonfeatured-only") {
    @Suppress("unused")
    @JvmField
    val CREATOR: Parcelable.Creator<NonFeaturedOnly> =
        object : Parcelable.Creator<NonFeaturedOnly> {
          override fun createFromParcel(parcel: Parcel): NonFeaturedOnly {
            parcel.readInt()
            return NonFeaturedOnly
          }

          override fun newArray(size: Int): Array<NonFeaturedOnly?> = arrayOfNulls(size)
        }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeInt(1)
    }
  }

  object CurrentlyFeatured : FeaturedFilter(value = "currently-featured") {
    @Suppress("unused")
    @JvmField
    val CREATOR: Parcelable.Creator<CurrentlyFeatured> =
        object : Parcelable.Creator<CurrentlyFeatured> {
          override fun createFromParcel(parcel: Parcel): CurrentlyFeatured {
            parcel.readInt()
            return CurrentlyFeatured
          }

          override fun newArray(size: Int): Array<CurrentlyFeatured?> = arrayOfNulls(size)
        }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeInt(1)
    }
  }
}
