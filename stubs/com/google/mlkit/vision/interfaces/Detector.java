// Stand-in for ML Kit's Detector: a closeable detector whose results are of type DetectionResultT.
package com.google.mlkit.vision.interfaces;

import androidx.camera.core.ImageProxy;
import java.io.Closeable;

public interface Detector<DetectionResultT> extends Closeable {
  /** What this detector finds in a camera frame; null when it finds nothing. */
  default DetectionResultT process(ImageProxy frame) {
    return null;
  }

  @Override
  void close();
}
