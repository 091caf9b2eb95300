/*
 * Adds a title TextView to ContentBindable's message view.
 */
package app.map;

import android.widget.TextView;

public interface TitleHolder extends ContentBindable{

    TextView getTitle();
}
