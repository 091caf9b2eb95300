/*
 * Declares the injection entry point for an AddressPickerActivity instance.
 */
package com.welleno.android.ui.conversation.address;

public interface AddressPickerComponent {
  void inject(AddressPickerActivity activity);
}
