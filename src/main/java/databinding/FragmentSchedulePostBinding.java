/*
 * Binds the post-scheduling screen. It holds an app bar with its toolbar, a schedule toggle with
 * its title and subtitle, a delivery time section, and a dismiss time section with its own toggle;
 * each section ends in a date-time selector. bind looks up fourteen ids from one array in a loop
 * and throws at the first missing one. Only after that does it cast the found views into the
 * constructor's typed fields. inflate creates the layout unattached, adds the root to parent when
 * asked, and binds it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.welleno.android.core.ui.DateTimeSelectorListItem;
import com.welleno.android.core.ui.Toggle;

import resources.R;

/** Binds fragment_schedule_post: the schedule sheet's app bar, its toggles and its date pickers. */
public final class FragmentSchedulePostBinding implements ViewBinding {
  /**
   * The root, kept apart from the fourteen looked-up views; getRoot returns it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView schedulePostTitle;

  @NonNull
  public final TextView schedulePostSubtitle;

  @NonNull
  public final Toggle schedulePostToggle;

  @NonNull
  public final TextView deliveryTimeTitle;

  @NonNull
  public final TextView deliveryTimeSubtitle;

  @NonNull
  public final TextView deliveryTimeSelectorTitle;

  @NonNull
  public final DateTimeSelectorListItem scheduleStart;

  @NonNull
  public final TextView dismissTimeTitle;

  @NonNull
  public final TextView dismissTimeSubtitle;

  @NonNull
  public final Toggle automaticallyDismiss;

  @NonNull
  public final TextView dismissTimeSelectorTitle;

  @NonNull
  public final DateTimeSelectorListItem scheduleEnd;

  private FragmentSchedulePostBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull Toolbar toolbar, @NonNull TextView schedulePostTitle, @NonNull TextView schedulePostSubtitle,
      @NonNull Toggle schedulePostToggle, @NonNull TextView deliveryTimeTitle,
      @NonNull TextView deliveryTimeSubtitle, @NonNull TextView deliveryTimeSelectorTitle,
      @NonNull DateTimeSelectorListItem scheduleStart, @NonNull TextView dismissTimeTitle,
      @NonNull TextView dismissTimeSubtitle, @NonNull Toggle automaticallyDismiss,
      @NonNull TextView dismissTimeSelectorTitle, @NonNull DateTimeSelectorListItem scheduleEnd) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.toolbar = toolbar;
    this.schedulePostTitle = schedulePostTitle;
    this.schedulePostSubtitle = schedulePostSubtitle;
    this.schedulePostToggle = schedulePostToggle;
    this.deliveryTimeTitle = deliveryTimeTitle;
    this.deliveryTimeSubtitle = deliveryTimeSubtitle;
    this.deliveryTimeSelectorTitle = deliveryTimeSelectorTitle;
    this.scheduleStart = scheduleStart;
    this.dismissTimeTitle = dismissTimeTitle;
    this.dismissTimeSubtitle = dismissTimeSubtitle;
    this.automaticallyDismiss = automaticallyDismiss;
    this.dismissTimeSelectorTitle = dismissTimeSelectorTitle;
    this.scheduleEnd = scheduleEnd;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSchedulePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // R here is resources.R, so the layout and its ids come from that package's resources.
    View root = inflater.inflate(R.layout.fragment_schedule_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSchedulePostBinding bind(@NonNull View rootView) {
    // This order must match the cast list below: index 0 is appbar and index 13 is schedule_end.
    // An added or moved view needs its id and its cast at the same index.
    int[] ids = {R.id.appbar, R.id.toolbar, R.id.schedule_post_title, R.id.schedule_post_subtitle,
        R.id.schedule_post_toggle, R.id.delivery_time_title, R.id.delivery_time_subtitle,
        R.id.delivery_time_selector_title, R.id.schedule_start, R.id.dismiss_time_title,
        R.id.dismiss_time_subtitle, R.id.automatically_dismiss, R.id.dismiss_time_selector_title,
        R.id.schedule_end};
    // One slot per id, so views[i] always pairs with ids[i].
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      // The loop stops at the first missing id. If schedule_start, at index 8, is absent, the five
      // ids after it are not searched.
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // The casts run only after every lookup has succeeded. A view of another class, such as a
    // TextView found at index 8, throws a ClassCastException here instead of the missing-view
    // exception.
    return new FragmentSchedulePostBinding((CoordinatorLayout) rootView, (AppBarLayout) views[0],
        (Toolbar) views[1], (TextView) views[2], (TextView) views[3], (Toggle) views[4],
        (TextView) views[5], (TextView) views[6], (TextView) views[7],
        (DateTimeSelectorListItem) views[8], (TextView) views[9], (TextView) views[10],
        (Toggle) views[11], (TextView) views[12], (DateTimeSelectorListItem) views[13]);
  }
}
