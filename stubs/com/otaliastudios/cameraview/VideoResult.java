// Stand-in for the CameraView library's VideoResult: a video taken, with the
// file it was recorded into.
package com.otaliastudios.cameraview;

import java.io.File;

public class VideoResult {
  private final File file;

  public VideoResult(File file) {
    this.file = file;
  }

  public File getFile() {
    return file;
  }
}
