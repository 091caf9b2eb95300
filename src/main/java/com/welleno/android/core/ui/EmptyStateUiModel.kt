/*
 * Holds string and drawable resource ids for an empty-state screen and flattens them into a Parcel
 * so they survive saved instance state. writeToParcel writes title and subtitle, then each
 * optional id as a presence flag followed by its value. UiModelCreator reads them back in the same
 * order, so the two must change together.
 */
package com.welleno.android.core.ui

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class EmptyStateUiModel(
  @StringRes val title: Int,
  @StringRes val subtitle: Int,
  @DrawableRes val illustration: Int? = null,
  @DrawableRes val icon: Int? = null
) : Parcelable {

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<EmptyStateUiModel> = UiModelCreator()
  }

  override fun describeContents() = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.run {
      writeInt(title)
      writeInt(subtitle)
      // Nullable values are preceded by 0 when missing, 1 when present
      if (illustration == null) {
        writeInt(0)
      } else {
        writeInt(1)
        writeInt(illustration)
      }
      if (icon == null) {
        writeInt(0)
      } else {
        writeInt(1)
        writeInt(icon)
      }
    }
  }

  class UiModelCreator : Parcelable.Creator<EmptyStateUiModel> {
    override fun createFromParcel(parcel: Parcel): EmptyStateUiModel {
      val uiModelSnapshot = parcel.run {
        // Named arguments are evaluated in the order written, which matches the write order: each
        // flag is read first, and the value only when the flag is nonzero. For example,
        // illustration=null and icon=5 are read as 0, then 1, 5.
        EmptyStateUiModel(
          title = readInt(),
          subtitle = readInt(),
          illustration = if (readInt() == 0) null else readInt(),
          icon = if (readInt() == 0) null else readInt()
        )
      }
      return uiModelSnapshot
    }

    override fun newArray(size: Int): Array<EmptyStateUiModel?> {
      return arrayOfNulls(size)
    }
  }
}
