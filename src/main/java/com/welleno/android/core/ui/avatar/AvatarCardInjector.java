package com.welleno.android.core.ui.avatar;

/**
 * AvatarCardBase casts the result of generatedComponent() to this type, so that result must implement it.
 */
public interface AvatarCardInjector {
  void injectAvatarCard(AvatarCard avatarCard);
}
