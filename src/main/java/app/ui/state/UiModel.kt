package app.ui.state

import androidx.recyclerview.widget.DiffUtil

/**
 * Each factory sets at most one of success, inProgress or error; diffResult comes only from
 * successWithDiff.
 */
data class UiModel<T>(
  val success: Boolean = false,
  val items: T? = null,
  val inProgress: Boolean = false,
  val diffResult: DiffUtil.DiffResult? = null,
  val error: Throwable? = null,
) {
  val errorCause: Throwable? get() = error

  fun errorCause(): Throwable? = error

  fun isInProgress(): Boolean = inProgress

  fun isSuccessful(): Boolean = success

  companion object Factory {
    /** The factory under the name some presenters call it by. */
    val FACTORY: Factory get() = this
    val ResultFactory: Factory get() = this

    /**
     * Returns UiModel<Any>, unlike the other factories, and success stays true with null items.
     */
    fun emptySuccess(): UiModel<Any> = UiModel(
        success = true,
        items = null,
        inProgress = false,
        diffResult = null,
        error = null
    )

    /** A success that carries no items, as UiModel<Any>. */
    fun success(): UiModel<Any> = emptySuccess()
    /** A finished action that carries no items: success with null items. */
    fun <T> complete(): UiModel<T> = UiModel(
        success = true,
        items = null,
        inProgress = false,
        diffResult = null,
        error = null
    )

    /** [loading] and [error] under the names some presenters call them by. */
    fun <T> inProgress(): UiModel<T> = loading()
    fun <T> failure(throwable: Throwable?): UiModel<T> = error(throwable)

    @JvmStatic
    fun <T> loading(): UiModel<T> = UiModel(
        success = false,
        items = null,
        inProgress = true,
        diffResult = null,
        error = null
    )

    @JvmStatic
    fun <T> success(items: T): UiModel<T> = UiModel(
        success = true,
        items = items,
        inProgress = false,
        diffResult = null,
        error = null
    )

    fun <T> successWithDiff(items: T, diffResult: DiffUtil.DiffResult?): UiModel<T> = UiModel(
        success = true,
        items = items,
        inProgress = false,
        diffResult = diffResult,
        error = null
    )

    /**
     * A null throwable gives a model with every flag false and no error.
     */
    fun <T> error(throwable: Throwable?): UiModel<T> = UiModel(
        success = false,
        items = null,
        inProgress = false,
        diffResult = null,
        error = throwable
    )
  }
}
