/*
 * BaseAvatarView requires its component to be of this type to inject an AvatarView.
 */
package com.welleno.android.core.ui.image;

public interface AvatarViewInjector {
  void inject(AvatarView instance);
}
