// Stand-in for the editor SDK's painting (obfuscated package): the strokes drawn with the brush, in order, under a
// lock, telling its listeners of each change.
package paint;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

public class Painting {
  public interface Listener {
    void onPaintingChanged(Painting painting);

    void onChunkAdded(Painting painting, PaintChunk newChunk);

    void onPaintingReset(Painting painting);

    void onChunkRemoved(Painting painting, PaintChunk removedChunk);
  }

  /** The strokes, read and changed under its lock. */
  public static class ChunkList {
    private final ReentrantLock lock = new ReentrantLock();
    private final List<PaintChunk> chunks = new ArrayList<>();

    public ChunkList lock() {
      lock.lock();
      return this;
    }

    public void unlock() {
      lock.unlock();
    }

    public int size() {
      return chunks.size();
    }

    public PaintChunk get(int index) {
      return chunks.get(index);
    }
  }

  private final ChunkList paintChunks = new ChunkList();
  private final List<Listener> listeners = new CopyOnWriteArrayList<>();
  private PaintChunk current;
  private boolean changed;

  public ChunkList getPaintChunks() {
    return paintChunks;
  }

  public void addListener(Listener listener) {
    listeners.add(listener);
  }

  public void removeListener(Listener listener) {
    listeners.remove(listener);
  }

  /** Whether the painting changed since the last call. */
  public synchronized boolean consumeChanges() {
    boolean was = changed;
    changed = false;
    return was;
  }

  /** Starts a stroke with the brush. */
  public void startChunk(Brush brush) {
    PaintChunk chunk = new PaintChunk(brush);
    paintChunks.lock();
    try {
      if (current != null) {
        current.finish();
      }
      paintChunks.chunks.add(chunk);
      current = chunk;
    } finally {
      paintChunks.unlock();
    }
    synchronized (this) {
      changed = true;
    }
    for (Listener listener : listeners) {
      listener.onChunkAdded(this, chunk);
    }
  }

  /** Adds the points (x, y pairs relative to the image) to the current stroke. */
  public void addPoints(float[] points) {
    if (current == null) {
      return;
    }
    current.addPoints(points);
    synchronized (this) {
      changed = true;
    }
  }

  /** Ends the current stroke; true when it holds any point. */
  public boolean isChunkFinished() {
    PaintChunk chunk = current;
    if (chunk == null) {
      return false;
    }
    chunk.finish();
    current = null;
    return chunk.getPointCount() > 0;
  }
}
