/*
 * Static fields hold the string resource ids of the upload states' texts: a loading title, and a
 * title with a subtitle for each of processing and error.
 */
package feed.view;

/**
 * Texts of the upload progress states.
 */
public final class StringIds {
  public static int loadingTitle = com.welleno.android.R.string.upload_loading_title;
  public static int processingTitle = com.welleno.android.R.string.upload_processing_title;
  public static int processingSubtitle = com.welleno.android.R.string.upload_processing_subtitle;
  public static int errorTitle = com.welleno.android.R.string.upload_error_title;
  public static int errorSubtitle = com.welleno.android.R.string.upload_error_subtitle;
}
