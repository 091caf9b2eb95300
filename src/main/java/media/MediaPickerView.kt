package media

/**
 * A screen that takes what the media picker picked or captured: the picker's callback under the
 * name the post detail screen implements.
 */
typealias MediaPickerView = app.editor2.MediaResultCallback
