// Stand-in for the editor SDK's event call set (obfuscated Wf.f_2): the calls a listener class gets per event name.
package Wf;

import java.util.Map;

public interface f_2 {
  /** What a call reads: whether an event is pending, and the state models by class. */
  interface b_2 {
    boolean c(String event);

    <T> T d(Class<T> type);
  }

  /** One call made on a listener for an event. */
  interface a_2 {
    void a(b_2 holder, Object target, boolean issueEvent);
  }

  Map<String, a_2> getSynchronyCalls();

  Map<String, a_2> getMainThreadCalls();

  Map<String, a_2> getWorkerThreadCalls();

  a_2 getInitCall();
}
