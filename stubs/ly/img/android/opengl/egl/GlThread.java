// Stand-in for the editor SDK's GlThread: the thread owning the GL context, which runs queued events in order.
package ly.img.android.opengl.egl;

import java.util.concurrent.LinkedBlockingQueue;

public class GlThread extends Thread {
  private final LinkedBlockingQueue<Runnable> events = new LinkedBlockingQueue<>();

  public GlThread() {
    super("GlThread");
    setDaemon(true);
  }

  public void queueEvent(Runnable event) {
    events.add(event);
  }

  @Override
  public void run() {
    try {
      while (!isInterrupted()) {
        events.take().run();
      }
    } catch (InterruptedException ignored) {
    }
  }
}
