/*
 * Adds a BlinkImageViewImpl photo and a title text view to DisposableHolder.
 */
package app.map;

import android.widget.TextView;

import com.welleno.android.core.ui.image.BlinkImageViewImpl;

public interface PhotoTitleHolder extends DisposableHolder {
    BlinkImageViewImpl getPhoto();

    TextView getTitle();
}
