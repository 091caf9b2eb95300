// Stand-in for androidx.work's WorkLauncher under the obfuscated name the app calls (d = stopWork with a stop reason).
package androidx.work.impl;

public interface WorkLauncher {
  void d(StartStopToken token, int stopReason);
}
