// Stand-in for spyglass's Mentionable (with Suggestible): something that can be mentioned in text.
package mentions;

import android.os.Parcelable;

public interface MentionData extends Parcelable {

  /** How a mention is removed when the user deletes into it. */
  enum DeleteStyle {
    FULL_DELETE
  }

  /** How much of a mention is shown. */
  enum DisplayMode {
    FULL
  }

  DeleteStyle getDeleteStyle();

  String getTextForDisplayMode(DisplayMode mode);

  int getSuggestibleId();

  String getSuggestiblePrimaryText();
}
