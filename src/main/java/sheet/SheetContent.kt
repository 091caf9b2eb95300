package sheet

/** A screen that can be shown full screen or inside a bottom sheet; its tag names it in either. */
interface SheetContent {
    val fragmentTag: String
}
