/*
 * Static fields hold the string resource ids for attachment labels and the message format, taken
 * from the app's R class.
 */
package com.welleno.android.core.data;

import com.welleno.android.R;

/**
 * Attachment message strings.
 */
public final class StringIds {
  public static int attachmentLabel = R.string.attachmentLabel;
  public static int messageFormat = R.string.messageFormat;
  public static int photoLabel = R.string.photoLabel;
}
