package ly.img.android.pesdk.backend.model.state.manager

/**
 * Can represent a null or a value.
 */
interface StateValue {
    /**
     * Value may wrap null; Empty means no value is present.
     */
    data class Value(val value: Any?) : StateValue {
    }

    object Empty : StateValue {
    }
}
