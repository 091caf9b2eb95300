/*
 * Holds seven literal layout id numbers, then five ids copied from R.plurals when the class
 * initializes.
 */
package com.welleno.android.core.notification;

// Android resource ids.
public final class NotificationLayoutIds {
    public static int layoutOne = 2131820547;
    public static int layoutTwo = 2131820551;
    public static int layoutThree = 2131820552;
    public static int layoutFour = 2131820584;
    public static int layoutFive = 2131820587;
    public static int layoutSix = 2131820588;
    public static int layoutSeven = 2131820589;
    /**
     * From here the fields hold plurals ids despite the class name, so they suit quantity-string
     * lookups such as Resources.getQuantityString, not layout inflation.
     */
    public static int feedSurveyCount = R.plurals.feedSurveyCount;
    public static int voteCastCount = R.plurals.voteCastCount;
    public static int storyCommentCount = R.plurals.storyCommentCount;
    public static int commentCount = R.plurals.commentCount;
    public static int storyDeliveryCount = R.plurals.storyDeliveryCount;
}
