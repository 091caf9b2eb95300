// Stand-in for the editor SDK's typed intent extras: a value kept in an Intent under a key and read back as its class.
package extras

import android.content.Intent
import android.os.Parcelable
import java.io.Serializable
import kotlin.reflect.KClass

fun Intent.putTypedExtra(key: String, type: KClass<*>, value: Any?) {
    when (value) {
        null -> removeExtra(key)
        is Parcelable -> putExtra(key, value)
        is Serializable -> putExtra(key, value)
        else -> throw IllegalArgumentException("${type.java.name} cannot be kept in an intent")
    }
}

@Suppress("DEPRECATION")
fun Intent.getTypedExtra(key: String, type: KClass<*>): Any? = extras?.get(key)?.let { type.javaObjectType.cast(it) }
