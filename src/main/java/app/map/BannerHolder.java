/*
 * Exposes a holder's Banner, AvatarView image, and title and subtitle text views.
 */
package app.map;

import android.widget.TextView;

import com.welleno.android.core.ui.Banner;
import com.welleno.android.core.ui.image.AvatarView;

public interface BannerHolder {

    Banner getBanner();

    AvatarView getImageView();

    TextView getTitle();

    TextView getSubtitle();
}
