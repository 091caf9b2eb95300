/*
 * Adds a YouTubeView and a title view to DisposableHolder's root view and Disposable slot.
 */
package app.map;

import android.widget.TextView;

import com.welleno.android.ui.widget.video.youtube.YouTubeView;

public interface VideoHolder extends DisposableHolder {

    YouTubeView getYouTubeView();

    TextView getTitle();
}
