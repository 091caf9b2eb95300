/*
 * Exposes a holder's message view, typed as an AppCompatTextView, to binding code.
 */
package app.map;

import androidx.appcompat.widget.AppCompatTextView;

public interface ContentBindable {

    AppCompatTextView getMessage();
}
