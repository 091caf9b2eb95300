package app.search

/**
 * The screen that SearchPresenter drives while it finishes the registration.
 */
interface FinishRegistrationView {

    fun setSubmitting(loading: Boolean)

    /** Registration is finished: the main screen opens. */
    fun launchNavigation()

    fun onError()

    /** The profile photo was uploaded. */
    fun onUploadComplete()

    fun showHasPhoto()

    fun showLoading(text: Int)

    /** Applies the window insets to the step's container. */
    fun setupContainer()

    fun disableSubmit()

    val isPhotoRequired: Boolean

    val isBackEnabled: Boolean
}
