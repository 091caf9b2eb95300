package app.feed;

/** Injects the tasks screen; HiltTasksFragment casts its component to this. */
public interface TasksFragmentInjector {
  void injectTasksFragment(TasksFragment fragment);
}
