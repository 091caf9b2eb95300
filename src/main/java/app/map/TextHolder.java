/*
 * Exposes primary and secondary TextViews; CardHolder and RecyclerHolder both build on it.
 */
package app.map;

import android.widget.TextView;

public interface TextHolder {

    TextView getPrimaryText();

    TextView getSecondaryText();
}
