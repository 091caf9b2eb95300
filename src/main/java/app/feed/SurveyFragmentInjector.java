package app.feed;

/** Injects the survey screen; HiltSurveyFragment casts its component to this. */
public interface SurveyFragmentInjector {
  void injectSurveyFragment(SurveyFragment fragment);
}
