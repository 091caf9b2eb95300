/*
 * An event-bus action asking for a crop; its request may be null.
 */
package app.photo.crop

import actions.Action2

data class CropperAction(val cropRequest: CropRequest?) : Action2
