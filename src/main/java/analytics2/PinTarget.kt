/*
 * Closed set of three pin targets, each a singleton with a fixed name string.
 */
package analytics2

sealed class PinTarget(val name: String) {
    object MicroAppTarget : PinTarget("micro_app")

    object PageTarget : PinTarget("page")

    object ShortcutTarget : PinTarget("shortcut")
}
