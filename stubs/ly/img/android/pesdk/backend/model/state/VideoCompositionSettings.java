// Stand-in for the editor SDK's VideoCompositionSettings: the clips (parts) of a video composition, in order, under a
// read-write lock; a batch edit holds the write lock and tells of its changes once.
package ly.img.android.pesdk.backend.model.state;

import ly.img.android.pesdk.backend.decoder.VideoSource;
import ly.img.android.pesdk.backend.model.CompositionPart;
import ly.img.android.pesdk.backend.model.PendingVideo;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import ly.img.android.pesdk.backend.model.state.manager.ImglyState;

public class VideoCompositionSettings extends ImglyState {
  private final List<CompositionPart> videoList = new ArrayList<>();
  private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

  public List<CompositionPart> getVideos() {
    return videoList;
  }

  public List<CompositionPart> getVideoList() {
    return videoList;
  }

  public void addVideo(PendingVideo video) {
    addVideo(new CompositionPart(new VideoSource(video.getUri())));
  }

  public void addVideo(CompositionPart part) {
    lock.writeLock().lock();
    try {
      videoList.add(part);
    } finally {
      lock.writeLock().unlock();
    }
    dispatchEvent("VideoCompositionSettings.VIDEO_ADDED");
  }

  /** Moves the part to the given place in the composition. */
  public void updateVideoAt(CompositionPart part, int index) {
    lock.writeLock().lock();
    try {
      if (videoList.remove(part)) {
        videoList.add(Math.min(index, videoList.size()), part);
      }
    } finally {
      lock.writeLock().unlock();
    }
    if (lock.getWriteHoldCount() == 0) {
      dispatchEvent("VideoCompositionSettings.VIDEO_LIST_CHANGED");
    }
  }

  public void beginBatchEdit() {
    lock.writeLock().lock();
  }

  public void endBatchEdit() {
    lock.writeLock().unlock();
    dispatchEvent("VideoCompositionSettings.VIDEO_LIST_CHANGED");
  }

  public void readLock() {
    lock.readLock().lock();
  }

  public void readUnlock() {
    lock.readLock().unlock();
  }
}
