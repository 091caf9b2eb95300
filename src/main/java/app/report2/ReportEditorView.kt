package app.report2

/**
 * The report editor screen as its presenter drives it.
 */
interface ReportEditorView {
  /** Shows the reasons, the message field and the submit button as [model] gives them. */
  fun renderState(model: ReportEditor)

  /** The report was accepted by the server. */
  fun onReportSubmitted()
}
