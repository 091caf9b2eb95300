package util

import java.util.UUID

/** A new random id in its text form, as the server takes the id of something the app creates. */
fun encodeUuid(): String = UUID.randomUUID().toString()
