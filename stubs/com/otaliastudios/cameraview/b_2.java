// Stand-in for the CameraView library's VideoResult (obfuscated as b_2): a video taken, with the
// file it was recorded into.
package com.otaliastudios.cameraview;

import java.io.File;

public class b_2 {
  private final File file;

  public b_2(File file) {
    this.file = file;
  }

  public File a() {
    return file;
  }
}
