// Stand-in for spyglass's WordTokenizerConfig: which characters start an explicit mention and how long an implicit one must be.
package com.linkedin.android.spyglass.tokenization.impl;

public class WordTokenizerConfig {

  public final String EXPLICIT_CHARS;
  public final int THRESHOLD;

  WordTokenizerConfig(String explicitChars, int threshold) {
    this.EXPLICIT_CHARS = explicitChars;
    this.THRESHOLD = threshold;
  }

  /** The builder. */
  public static class Builder {
    private String explicitChars = "@";
    private int threshold = 4;

    public Builder setExplicitChars(String explicitChars) {
      this.explicitChars = explicitChars;
      return this;
    }

    public Builder setThreshold(int threshold) {
      this.threshold = threshold;
      return this;
    }

    public WordTokenizerConfig build() {
      return new WordTokenizerConfig(explicitChars, threshold);
    }
  }
}
