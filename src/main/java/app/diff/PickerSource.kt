package app.diff

/** A picker list's presenter with its label, under the name some pickers use. */
typealias PickerSource = PresenterConfig
