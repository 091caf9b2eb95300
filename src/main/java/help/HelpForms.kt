package help

import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.EventBus

/** Posts [event] on the bus, in the form the help screen calls it. */
fun EventBus.send(event: Any) = post(event)

/**
 * Whether the help screen offers account actions (asking for the account to be deleted): only to a
 * signed-in user on a device of their own, not on a shared (kiosk) device.
 */
fun DataManager.showAccountActions(): Boolean = isUserValidSession && !kioskModeEnabled
