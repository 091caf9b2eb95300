/*
 * Exposes a holder's root view and its AvatarView image for binding code.
 */
package app.map;

import android.view.View;

import com.welleno.android.core.ui.image.AvatarView;

public interface AvatarHolder {

    View getRootView();

    AvatarView getImageView();
}
