// Stand-in for the editor SDK's Soundstripe audio category (the service is not reached here): a category of the audio panel with its name.
package ly.img.android.pesdk.soundstripe.panels.items;

import ly.img.android.pesdk.ui.adapter.AdapterItem;

public class SoundstripeAudioCategoryItem extends AdapterItem {
  public SoundstripeAudioCategoryItem() {
    super("imgly_audio_category_soundstripe", "Soundstripe");
  }
}
