// Stand-in for androidx.work's StartStopToken: the token of one run of a work spec, by its id.
package androidx.work.impl;

public final class StartStopToken {
  private final String workSpecId;

  public StartStopToken(String workSpecId) {
    this.workSpecId = workSpecId;
  }

  public String getWorkSpecId() {
    return workSpecId;
  }
}
