/*
 * Adds a title TextView and an icon ImageView to ContentBindable's message view.
 */
package app.map;

import android.widget.ImageView;
import android.widget.TextView;

public interface TitleIconHolder extends ContentBindable{

    TextView getTitle();

    ImageView getIcon();
}
