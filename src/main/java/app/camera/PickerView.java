/*
 * MVP view callbacks for a pick's start, failure, cancellation and resulting Uri.
 */
package app.camera;

import android.net.Uri;

import app.ui.base.MvpView;

public interface PickerView extends MvpView {

    void onPickStarted();

    void onPickFailed();

    void onPickCancelled();

    void onPicked(Uri uri);
}
