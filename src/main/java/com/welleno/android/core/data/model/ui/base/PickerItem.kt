/*
 * PickerItem is one flat, mutable row model that many source types (search results, aliases,
 * groups, directory contacts, accounts, conversations and simple lookup resources) are mapped into
 * through the overloaded companion from() functions, so one picker list can show them all. Each
 * mapper fills only the fields its source has and leaves the rest at their defaults: empty
 * strings, false flags and a round avatar. diffId and diffHash, both built from id or the
 * data-class hashCode, identify rows when lists are diffed. Parcelable is written by hand, so
 * writeToParcel and Creator.createFromParcel must handle the fields in exactly the same order.
 */
package com.welleno.android.core.data.model.ui.base

import alias.Alias
import app.conversation.Conversation
import app.group.GroupMember
import android.os.Parcel
import android.os.Parcelable
import strings.firstCharsUpperCase
import app.util.initials
import app.util.joinNonEmpty
import com.welleno.android.core.data.model.entity.account.Account
import com.welleno.android.core.data.model.remote.base.PronounResource
import com.welleno.android.core.data.model.remote.group.GroupDataResource
import com.welleno.android.core.data.model.remote.search.CompanyResource
import com.welleno.android.core.data.model.remote.search.DepartmentResource
import com.welleno.android.core.data.model.remote.search.FeedRecipientSearchGroup
import com.welleno.android.core.data.model.remote.search.FeedRecipientSearchUser
import com.welleno.android.core.data.model.remote.search.FeedSenderResource
import com.welleno.android.core.data.model.remote.search.FeedSenderResource.FeedSenderAliasSearchItem
import com.welleno.android.core.data.model.remote.search.FeedSenderResource.FeedSenderUserSearchItem
import com.welleno.android.core.data.model.remote.search.JobTitleResource
import com.welleno.android.core.data.model.remote.search.LightweightUserResource
import com.welleno.android.core.data.model.remote.search.LocationResource
import com.welleno.android.core.data.model.ui.IdItem
import com.welleno.android.core.data.model.ui.directory.DirectoryItem
import com.welleno.android.core.data.model.ui.feed.AliasSenderItem
import com.welleno.android.core.data.model.ui.groups.GroupItem

/**
 * As a data class, equals and hashCode cover every constructor property, including UI state such
 * as isSelected, so two items with the same id but different selection are not equal.
 */
data class PickerItem(
  override var id: String,
  var title: String? = "",
  var description: String? = "",
  var initials: String? = "",
  var profilePhotoId: String? = "",
  var hideSubtitle: Boolean = false,
  var isRestricted: Boolean = false,
  var isExisting: Boolean = false,
  var isOpen: Boolean = false,
  var isMember: Boolean? = null,

  var isRoundAvatar: Boolean = true,
  var isSelected: Boolean = false,
  var userPresenceStatus: UserStatus? = null,
  var userPresenceMessage: String? = null,
  var directChatId: String? = null,

  /**
   * If this is non-null, it means that picker item corresponds to a search resource and thus
   * features capabilities are known for this item.
   */
  var canFeature: Boolean? = null

) : IdItem, DiffItem, Parcelable {

  /** A recipient by its [name], as the share box's chips give it back. */
  constructor(
    id: String,
    name: String?,
    initials: String?,
    profilePhotoId: String?,
    isMember: Boolean?,
    canFeature: Boolean?
  ) : this(id, title = name, initials = initials, profilePhotoId = profilePhotoId, isMember = isMember, canFeature = canFeature)

  /**
   * The from() overloads are picked at compile time by argument type, so adding a source type
   * means adding one more overload here.
   */
  companion object {
    // @JvmField exposes CREATOR as a static field rather than a getter, which is how Android's
    // Parcelable machinery finds it.
    @JvmField
    val CREATOR: Parcelable.Creator<PickerItem> = Creator()

    // The wrapped user is nullable, so every field is read null-safely and a missing user yields
    // an item with id "" and null texts; the description joins the job title with the department
    // name, or the company name when the department is null.
    fun from(user: FeedRecipientSearchUser) = with(user.user) {
      PickerItem(
        id = this?.id ?: "",
        profilePhotoId = this?.profilePhotoId,
        title = this?.displayName,
        description = this?.jobTitle.joinNonEmpty(this?.departmentName ?: this?.companyName),
        initials = this?.initials,
        isExisting = user.existingRecipient == true,
        userPresenceStatus = UserStatus.from(this?.userPresenceStatus)
      )
    }

    // Tri-state API flags are collapsed: isRestricted is true only when canPost is explicitly
    // false, so null means unrestricted, while isMember, isExisting and canFeature treat null as
    // false; isOpen holds only when the posting restriction is exactly "none".
    fun from(group: FeedRecipientSearchGroup) = with(group.group) {
      PickerItem(
        id = this?.id ?: "",
        title = this?.displayName,
        profilePhotoId = this?.profilePhotoId,
        initials = group.group?.displayName.initials(),
        isRestricted = group.canPost == false,
        isOpen = group.feedPostingRestriction == "none",
        isMember = group.isMember == true,
        isExisting = group.existingRecipient == true,
        isRoundAvatar = false,
        canFeature = group.canFeature == true
      )
    }

    // The when has no else branch and so covers every subtype; smart casting routes each one to
    // its own overload below.
    fun from(resource: FeedSenderResource) = when (resource) {
      is FeedSenderAliasSearchItem -> from(resource)
      is FeedSenderUserSearchItem -> from(resource)
    }

    // Alias search items carry no initials, so they are derived from the display name.
    fun from(alias: FeedSenderAliasSearchItem) =
      PickerItem(
        id = alias.id,
        title = alias.displayName,
        description = alias.subtitle,
        initials = alias.displayName.initials(),
        profilePhotoId = alias.profilePhotoId
      )

    fun from(user: FeedSenderUserSearchItem) =
      PickerItem(
        id = user.id,
        initials = user.initials,
        profilePhotoId = user.profilePhotoId,
        title = user.displayName,
        description = user.jobTitle.joinNonEmpty(user.department ?: user.companyName)
      )

    fun from(user: LightweightUserResource) =
      PickerItem(
        id = user.id,
        initials = user.initials,
        profilePhotoId = user.profilePhotoId,
        title = user.displayName,
        description = user.jobTitle.joinNonEmpty(user.departmentName ?: user.companyName)
      )

    fun from(alias: Alias) =
      PickerItem(
        id = alias.id,
        profilePhotoId = alias.profilePhotoId,
        title = alias.name,
        description = alias.subtitle,
        initials = alias.name.initials()
      )

    fun from(alias: AliasSenderItem) =
      PickerItem(
        id = alias.id,
        profilePhotoId = alias.profilePhotoId,
        title = alias.name,
        description = alias.subtitle,
        initials = alias.initials
      )

    // A null job title name becomes an empty title rather than null.
    fun from(item: JobTitleResource) =
      PickerItem(
        id = item.id,
        title = item.name ?: ""
      )

    // The safe call means the description stays null when the job title is null, unlike the other
    // user mappers, which call joinNonEmpty on a nullable job title.
    fun from(contact: GroupMember) =
      PickerItem(
        id = contact.id,
        title = contact.displayName ?: "",
        description = contact.jobTitle?.joinNonEmpty(contact.departmentName ?: contact.companyName),
        initials = contact.initials,
        profilePhotoId = contact.profilePhotoId
      )

    // Directory contacts are marked as not members, use a square avatar, and are the only items
    // here that carry presence text and a direct chat id.
    fun from(item: DirectoryItem.ContactItem) =
      PickerItem(
        id = item.id,
        title = item.displayName,
        description = item.jobTitle.joinNonEmpty(item.departmentName),
        initials = item.initials,
        profilePhotoId = item.profilePhotoId,
        isMember = false,
        isRoundAvatar = false,
        userPresenceStatus = item.userPresenceStatus,
        userPresenceMessage = item.userPresenceMessage,
        directChatId = item.directChatId
      )

    // A group without an id gets "" as its id.
    fun from(group: GroupItem) =
      PickerItem(
        id = group.id ?: "",
        title = group.displayName,
        initials = group.initials,
        profilePhotoId = group.profilePhotoId,
        isRoundAvatar = false
      )

    // Each value is unwrapped with get(); this group mapping uses a round avatar, unlike the
    // GroupItem one.
    fun from(group: GroupDataResource) =
      PickerItem(
        id = group.id,
        title = group.displayName.get(),
        initials = group.initials.get(),
        profilePhotoId = group.profilePhotoId.get(),
        isRoundAvatar = true
      )

    fun from(item: LocationResource) =
      PickerItem(
        id = item.id,
        title = item.name
      )

    fun from(item: CompanyResource) =
      PickerItem(
        id = item.id,
        title = item.name
      )

    fun from(item: DepartmentResource) =
      PickerItem(
        id = item.id,
        title = item.name
      )

    // One-to-one conversations are flagged as restricted, and the avatar is round only when the
    // conversation has a group.
    fun from(conversation: Conversation) =
      PickerItem(
        id = conversation.id,
        title = conversation.subject,
        description = conversation.description,
        initials = conversation.subject?.firstCharsUpperCase(1),
        profilePhotoId = conversation.profilePhotoId,
        isRestricted = conversation.isOneToOne,
        isRoundAvatar = conversation.hasGroup()
      )

    fun from(account: Account) =
      PickerItem(
        id = account.id ?: "",
        title = account.displayName,
        description = account.jobTitle.joinNonEmpty(account.departmentName ?: account.companyName),
        profilePhotoId = account.profilePhotoId,
        initials = account.initials
      )

    fun from(pronoun: PronounResource) = PickerItem(
      id = pronoun.id,
      title = pronoun.name
    )
  }

  /**
   * The row identity is the String hashCode of id widened to Long, so distinct ids with equal
   * hashes, such as "Aa" and "BB" (both 2112), give the same diffId.
   */
  override fun diffId(): Long = id.hashCode().toLong()

  /**
   * Because this is the data-class hashCode, any field change, such as toggling isSelected, marks
   * the row's content as changed.
   */
  override fun diffHash(): Int = hashCode()

  /**
   * No file descriptors are written, so no content flags are reported.
   */
  override fun describeContents(): Int {
    return 0
  }

  /**
   * Plain booleans are written as ints, 1 or 0; the order here is the contract that
   * createFromParcel reads back.
   */
  override fun writeToParcel(parcel: Parcel, flag: Int) {
    with(parcel) {
      writeString(id)
      writeString(title)
      writeString(description)
      writeString(initials)
      writeString(profilePhotoId)
      writeInt(if (hideSubtitle) 1 else 0)
      writeInt(if (isRestricted) 1 else 0)
      writeInt(if (isExisting) 1 else 0)
      writeInt(if (isOpen) 1 else 0)
      // Nullable booleans are written as a presence flag followed by the value
      if (isMember == null) {
        // Null writes only the flag 0 and no value, so the reader must not consume a second int;
        // false writes 1 then 0.
        writeInt(0)
      } else {
        writeInt(1)
        writeInt(if (isMember == true) 1 else 0)
      }
      writeInt(if (isRoundAvatar) 1 else 0)
      writeInt(if (isSelected) 1 else 0)
      // writeParcelable handles a null status itself, so no presence flag is needed for this
      // field.
      writeParcelable(userPresenceStatus, flag)
      writeString(userPresenceMessage)
      writeString(directChatId)
      // canFeature uses the same flag-then-value scheme and is the last value in the parcel.
      if (canFeature == null) {
        writeInt(0)
      } else {
        writeInt(1)
        writeInt(if (canFeature == true) 1 else 0)
      }
    }
  }

  class Creator: Parcelable.Creator<PickerItem> {
    /**
     * Kotlin evaluates named arguments in source order, so the reads follow the write order; the
     * nullable booleans read a second int only when their flag is nonzero, and id is asserted
     * non-null because it is always written from a non-null value.
     */
    override fun createFromParcel(parcel: Parcel) = PickerItem(
          id = parcel.readString()!!,
          title = parcel.readString(),
          description = parcel.readString(),
          initials = parcel.readString(),
          profilePhotoId = parcel.readString(),
          hideSubtitle = parcel.readInt() != 0,
          isRestricted = parcel.readInt() != 0,
          isExisting = parcel.readInt() != 0,
          isOpen = parcel.readInt() != 0,
          isMember = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
          isRoundAvatar = parcel.readInt() != 0,
          isSelected = parcel.readInt() != 0,
          userPresenceStatus = parcel.readParcelable(PickerItem::class.java.classLoader),
          userPresenceMessage = parcel.readString(),
          directChatId = parcel.readString(),
          canFeature = if (parcel.readInt() == 0) null else parcel.readInt() != 0
        )
    /**
     * The array starts filled with nulls, to be populated by the framework.
     */
    override fun newArray(size: Int): Array<PickerItem?> = arrayOfNulls(size)
  }
}
