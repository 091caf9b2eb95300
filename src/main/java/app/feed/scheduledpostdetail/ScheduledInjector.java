package app.feed.scheduledpostdetail;

/**
 * injectIfNeeded casts the generatedComponent() result to this type before injecting.
 */
public interface ScheduledInjector {
  void inject(SchedulePostDetailFragment schedulePostDetailFragment);
}
