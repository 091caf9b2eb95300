package app.feed.scheduledpostdetail;

/**
 * injectIfNeeded casts the I7() result to this type before injecting.
 */
public interface ScheduledInjector {
  void inject(SchedulePostDetailFragment schedulePostDetailFragment);
}
