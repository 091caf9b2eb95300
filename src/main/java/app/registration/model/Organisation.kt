/*
 * Models an organisation's settings and permissions as a mutable object. fromResource builds a
 * fresh instance from an OrganisationResource. applyDelta later overwrites fields in place from
 * another resource and returns the same object, so every holder of the reference sees the change.
 * Nested MessageRetention and ContentPolicy values are rebuilt through their own fromResource
 * factories. Permission checks match Permission keys against the permissions string list.
 */
package app.registration.model

import com.welleno.android.core.data.local.convertor.DateTimeConverter
import com.welleno.android.core.data.model.remote.registration.OrganisationResource
import org.joda.time.DateTime

/**
 * brandUrl, brandColour, profilePhotoId and dirty are set only through this constructor; neither
 * fromResource nor applyDelta writes them, so they keep their defaults unless passed in directly.
 */
class Organisation(
    val uuid: String = "",
    var entityType: String? = null,
    var samlId: String? = null,
    var name: String? = null,
    val brandUrl: String? = null,
    val brandColour: String? = null,
    var loadingImageUrl: String? = null,
    var createdAt: DateTime? = null,
    var updatedAt: DateTime? = null,
    var permissions: List<String>? = null,
    val profilePhotoId: String? = null,
    var overBillingLimit: Boolean? = null,
    var hasSubscription: Boolean? = null,
    var kioskModeTimeoutSeconds: Int? = null,
    private var dirty: Boolean = false,
    var demo:Boolean? = null,
    var messageRetention: MessageRetention? = null,
    var contentPolicy: ContentPolicy? = null
) {
    /**
     * Matches on the permission's key string; a null permissions list yields false rather than an
     * error.
     */
    fun hasPermission(permission: Permission): Boolean {
        return permissions?.contains(permission.key) ?: false
    }

    /**
     * True when at least one of the eight ValreLio and FeedComments send, like, edit or delete
     * permissions is missing; returns false only when the list holds all eight keys, and a null
     * list gives true.
     */
    fun lacksAnyPermission(): Boolean {
        return !hasPermission(Permission.CanSendValreLio.instance)
                || !hasPermission(Permission.CanLikeValreLio.instance)
                || !hasPermission(Permission.CanEditValreLio.instance)
                || !hasPermission(Permission.CanDeleteValreLio.instance)

                || !hasPermission(Permission.CanSendFeedComments.instance)
                || !hasPermission(Permission.CanLikeFeedComments.instance)
                || !hasPermission(Permission.CanEditFeedComments.instance)
                || !hasPermission(Permission.CanDeleteFeedComments.instance)
    }

    /**
     * Mutates this instance and returns it for chaining. Each field of delta is passed to its a
     * call with a lambda that writes the matching property. uuid, brandUrl, brandColour,
     * profilePhotoId and dirty are never touched here.
     */
    fun applyDelta(delta: OrganisationResource): Organisation {
        delta.entityType.a { entityType = it }
        delta.samlId.a { samlId = it }
        delta.name.a { name = it }
        delta.loadingImageUrl.a { loadingImageUrl = it }

        // Timestamps go through DateTimeConverter.fromTimestamp before being stored as DateTime.
        delta.createdAt.a { createdAt = DateTimeConverter.fromTimestamp(it) }
        delta.updatedAt.a { updatedAt = DateTimeConverter.fromTimestamp(it) }

        delta.permissions.a { permissions = it }
        delta.overBillingLimit.a { overBillingLimit = it }
        delta.hasSubscription.a { hasSubscription = it }
        delta.kioskModeTimeoutSeconds.a { kioskModeTimeoutSeconds = it }
        delta.isDemo.a { demo = it }
        // A null resource inside the lambda leaves the current messageRetention in place instead
        // of clearing it; contentPolicy below follows the same rule.
        delta.messageRetentionResource.a {
            if (it != null) {
                messageRetention = MessageRetention.fromResource(it)
            }
        }

        delta.contentPolicy.a {
            if(it != null)
                contentPolicy = ContentPolicy.fromResource(it)
        }

        return this
    }

    companion object OrganisationFactory {

        /**
         * Unlike applyDelta, this sets every mapped field at once, so a null nested resource
         * yields a null messageRetention or contentPolicy through let.
         */
        fun fromResource(resource: OrganisationResource): Organisation {
            return Organisation(
                uuid = resource.uuid,
                entityType = resource.entityType.c(),
                samlId = resource.samlId.c(),
                name = resource.name.c(),
                loadingImageUrl = resource.loadingImageUrl.c(),
                createdAt = DateTimeConverter.fromTimestamp(resource.createdAt.c()),
                updatedAt = DateTimeConverter.fromTimestamp(resource.updatedAt.c()),
                permissions = resource.permissions.c(),
                overBillingLimit = resource.overBillingLimit.c(),
                hasSubscription = resource.hasSubscription.c(),
                kioskModeTimeoutSeconds = resource.kioskModeTimeoutSeconds.c(),
                demo = resource.isDemo.c(),
                messageRetention = resource.messageRetentionResource.c()?.let { MessageRetention.fromResource(it) },
                contentPolicy = resource.contentPolicy.c()?.let { ContentPolicy.fromResource(it) }
            )
        }
    }

    fun isDirty(): Boolean {
        return dirty
    }

    /**
     * Compares all eighteen constructor properties, including the mutable ones and dirty.
     * permissions compares as lists, so the same keys in another order are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Organisation) return false

        if (uuid != other.uuid) return false
        if (entityType != other.entityType) return false
        if (samlId != other.samlId) return false
        if (name != other.name) return false
        if (brandUrl != other.brandUrl) return false
        if (brandColour != other.brandColour) return false
        if (loadingImageUrl != other.loadingImageUrl) return false
        if (createdAt != other.createdAt) return false
        if (updatedAt != other.updatedAt) return false
        if (permissions != other.permissions) return false
        if (profilePhotoId != other.profilePhotoId) return false
        if (overBillingLimit != other.overBillingLimit) return false
        if (hasSubscription != other.hasSubscription) return false
        if (kioskModeTimeoutSeconds != other.kioskModeTimeoutSeconds) return false
        if (dirty != other.dirty) return false
        if (demo != other.demo) return false
        if (messageRetention != other.messageRetention) return false
        if (contentPolicy != other.contentPolicy) return false

        return true
    }

    /**
     * Uses the same fields as equals, with the 31 multiplier and 0 for null. Because applyDelta
     * rewrites many of them, a hash changes after a delta, so an instance must not be mutated
     * while it is a key in a hashed collection.
     */
    override fun hashCode(): Int {
        var result = uuid.hashCode()
        result = 31 * result + (entityType?.hashCode() ?: 0)
        result = 31 * result + (samlId?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (brandUrl?.hashCode() ?: 0)
        result = 31 * result + (brandColour?.hashCode() ?: 0)
        result = 31 * result + (loadingImageUrl?.hashCode() ?: 0)
        result = 31 * result + (createdAt?.hashCode() ?: 0)
        result = 31 * result + (updatedAt?.hashCode() ?: 0)
        result = 31 * result + (permissions?.hashCode() ?: 0)
        result = 31 * result + (profilePhotoId?.hashCode() ?: 0)
        result = 31 * result + (overBillingLimit?.hashCode() ?: 0)
        result = 31 * result + (hasSubscription?.hashCode() ?: 0)
        result = 31 * result + (kioskModeTimeoutSeconds?.hashCode() ?: 0)
        result = 31 * result + dirty.hashCode()
        result = 31 * result + (demo?.hashCode() ?: 0)
        result = 31 * result + (messageRetention?.hashCode() ?: 0)
        result = 31 * result + (contentPolicy?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints dirty and demo under the labels isDirty and isDemo.
     */
    override fun toString(): String {
        return "Organisation(uuid=$uuid, entityType=$entityType, samlId=$samlId, name=$name, brandUrl=$brandUrl, brandColour=$brandColour, loadingImageUrl=$loadingImageUrl, createdAt=$createdAt, updatedAt=$updatedAt, permissions=$permissions, profilePhotoId=$profilePhotoId, overBillingLimit=$overBillingLimit, hasSubscription=$hasSubscription, kioskModeTimeoutSeconds=$kioskModeTimeoutSeconds, isDirty=$dirty, isDemo=$demo, messageRetention=$messageRetention, contentPolicy=$contentPolicy)"
    }


}
