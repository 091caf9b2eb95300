package accountstate

import androidx.room.Entity
import androidx.room.PrimaryKey
import org.joda.time.DateTime

/**
 * A stored row of the account_states table: which account is current, the environment it was
 * signed in to (configIdentifier) and when it was last used.
 */
@Entity(tableName = "account_states")
data class AccountStateEntity(
    @PrimaryKey
    val accountId: String,
    val isCurrentAccount: Boolean,
    val configIdentifier: String,
    val lastTimeAccessed: DateTime
)
