package mediapicker

/** The share box's name for the media picker that takes, picks and edits a screen's photos and videos. */
typealias MediaPickerDelegate = app.editor2.MediaEditorPresenter
