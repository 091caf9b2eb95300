/*
 * Static setters that write straight into three BoostPostFragment fields: setHostField fills
 * boostPostAdapter, setOwnerField fills boostPostPresenter and setTargetField fills
 * updateFeedEventPresenter.
 */
package app.boost;

import app.feed.expand.ExpandFeedAudiencePresenter;

public final class FragmentFieldSetters {

  public static void setHostField(final BoostPostFragment instance, final BoostPostAdapter testParam) {
    instance.boostPostAdapter = testParam;
  }

  public static void setOwnerField(final BoostPostFragment instance, final BoostPostPresenter targetField) {
    instance.boostPostPresenter = targetField;
  }

  public static void setTargetField(final BoostPostFragment instance, final ExpandFeedAudiencePresenter targetField) {
    instance.updateFeedEventPresenter = targetField;
  }
}
