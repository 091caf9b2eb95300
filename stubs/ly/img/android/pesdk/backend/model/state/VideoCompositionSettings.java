// Stand-in for the editor SDK's VideoCompositionSettings: the clips of a video composition, in order, under a read-write lock.
package ly.img.android.pesdk.backend.model.state;

import composition.VideoClip;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import ly.img.android.pesdk.backend.model.state.manager.ImglyState;

public class VideoCompositionSettings extends ImglyState {
  private final List<VideoClip> videoList = new ArrayList<>();
  private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

  public List<VideoClip> getVideoList() {
    return videoList;
  }

  public void addVideo(VideoClip clip) {
    lock.writeLock().lock();
    try {
      videoList.add(clip);
    } finally {
      lock.writeLock().unlock();
    }
    dispatchEvent("VideoCompositionSettings.VIDEO_ADDED");
  }

  public void readLock() {
    lock.readLock().lock();
  }

  public void readUnlock() {
    lock.readLock().unlock();
  }
}
