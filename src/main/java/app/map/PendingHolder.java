/*
 * Combines the avatar, disposable and animator holders and adds two pending-icon ImageView
 * getters.
 */
package app.map;

import android.widget.ImageView;

public interface PendingHolder extends AvatarHolder, DisposableHolder, AnimatedViewHolder {

    ImageView getPendingIcon();

    ImageView getPendingIconView();

}
