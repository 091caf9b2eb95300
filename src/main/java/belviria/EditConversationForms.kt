package belviria

import com.welleno.android.core.ui.EditText
import io.reactivex.Observable
import rxbinding.widget.textChanges

// The form fields' text changes and length, in the forms the subject editor calls them by.

/** The field's text now and on each change. */
fun EditText.textChanges(): Observable<CharSequence> = editText.textChanges()

/** How many characters the field holds. */
val EditText.charCount: Int
    get() = editText.length()
