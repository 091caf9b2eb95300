// Stand-in for ML Kit's Detector: a closeable detector whose results are of type DetectionResultT.
package com.google.mlkit.vision.interfaces;

import java.io.Closeable;

public interface Detector<DetectionResultT> extends Closeable {
  @Override
  void close();
}
