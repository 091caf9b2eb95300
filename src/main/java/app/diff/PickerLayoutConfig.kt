/*
 * Pairs left and right picker configs with their label resource ints.
 */
package app.diff

class PickerLayoutConfig(
    val leftPickerConfig: PresenterConfig,
    val rightPickerConfig: PresenterConfig,
    val leftLabelRes: Int,
    val rightLabelRes: Int
)
