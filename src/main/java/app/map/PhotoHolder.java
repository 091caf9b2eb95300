/*
 * Adds a BlinkImageViewImpl photo with title and subtitle text views to DisposableHolder.
 */
package app.map;

import android.widget.TextView;

import com.welleno.android.core.ui.image.BlinkImageViewImpl;

public interface PhotoHolder extends DisposableHolder {
    BlinkImageViewImpl getPhoto();

    TextView getSubtitle();

    TextView getTitle();
}
