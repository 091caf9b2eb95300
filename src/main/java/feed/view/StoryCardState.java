package feed.view;

/**
 * Icons of the upload progress states.
 */
public final class StoryCardState {
  public static int processingIconRes = com.welleno.android.R.drawable.ic_upload_processing;
  public static int errorIconRes = com.welleno.android.R.drawable.ic_post_errorfilled;
}
