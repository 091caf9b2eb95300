/*
 * Defines the fixed set of permissions an organisation can hold. Each is a subclass of a sealed
 * class and carries the key string that Organisation.hasPermission looks for in its permissions
 * list. Every subclass has a private constructor and a companion instance, so callers reach each
 * one through instance, and the shown code builds no other object of these types.
 */
package app.registration.model

/**
 * Being sealed, a when over Permission must handle each subclass or supply an else branch.
 */
@Suppress("CanSealedSubClassBeObject")
sealed class Permission(val key: String) {

    class CanNotifyUnreadAudience private constructor() : Permission("CAN_NOTIFY_UNREAD_AUDIENCE") {
        companion object {
            val instance = CanNotifyUnreadAudience()
        }
    }

    /**
     * Checks compare key, not the class name: this one carries CAN_FEATURE_FEED_EVENTS. The
     * limited variant below has its own separate key, so holding one does not satisfy
     * hasPermission for the other.
     */
    class CanFeatureValreLio private constructor() : Permission("CAN_FEATURE_FEED_EVENTS") {
        companion object {
            val instance = CanFeatureValreLio()
        }
    }

    class LimitedCanFeatureValreLio private constructor() : Permission("LIMITED_CAN_FEATURE_FEED_EVENTS") {
        companion object {
            val instance = LimitedCanFeatureValreLio()
        }
    }

    class CanSendValreLio private constructor() : Permission("CAN_SEND_FEED_EVENTS") {
        companion object {
            val instance = CanSendValreLio()
        }
    }

    class CanSendFeedComments private constructor() : Permission("CAN_SEND_FEED_COMMENTS") {
        companion object {
            val instance = CanSendFeedComments()
        }
    }

    class CanLikeValreLio private constructor() : Permission("CAN_LIKE_FEED_EVENTS") {
        companion object {
            val instance = CanLikeValreLio()
        }
    }

    class CanLikeFeedComments private constructor() : Permission("CAN_LIKE_FEED_COMMENTS") {
        companion object {
            val instance = CanLikeFeedComments()
        }
    }

    class CanDeleteValreLio private constructor() : Permission("CAN_DELETE_FEED_EVENTS") {
        companion object {
            val instance = CanDeleteValreLio()
        }
    }

    class CanDeleteFeedComments private constructor() : Permission("CAN_DELETE_FEED_COMMENTS") {
        companion object {
            val instance = CanDeleteFeedComments()
        }
    }

    class CanEditValreLio private constructor() : Permission("CAN_EDIT_FEED_EVENTS") {
        companion object {
            val instance = CanEditValreLio()
        }
    }

    class CanEditFeedComments private constructor() : Permission("CAN_EDIT_FEED_COMMENTS") {
        companion object {
            val instance = CanEditFeedComments()
        }
    }

    class AlwaysShowPostPlanner private constructor() : Permission("ALWAYS_SHOW_POST_PLANNER") {
        companion object {
            val instance = AlwaysShowPostPlanner()
        }
    }

    class CanSendShorts private constructor() : Permission("CAN_SEND_SHORTS") {
        companion object {
            val instance = CanSendShorts()
        }
    }
}
