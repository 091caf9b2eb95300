package app.reports2;

/** Injects the report detail screen; HiltReportFragment casts its component to this. */
public interface ReportFragmentInjector {
  void injectReportFragment(ReportFragment fragment);
}
