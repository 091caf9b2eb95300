// Stand-in for the PDF viewer library's FitPolicy, in the package of the page-size copy that uses it: which side of the view a page is fitted to.
package pdf.fit;

public enum FitPolicy {
  WIDTH,
  HEIGHT,
  BOTH
}
