// Stand-in for the confetti library's ConfettiManager: keeps the source, generator and motion it is set up with (velocities, accelerations and rotations, each with its deviation; target velocity X, initial count, emission duration) and animates nothing.
package com.github.jinatonic.confetti;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Only stores settings, and nothing here emits or draws confetti, whereas the library's
 * ConfettiManager starts emitting once animate() is called.
 */
public class ConfettiManager {
  public final Context context;
  public final ConfettoGenerator generator;
  public final ConfettiSource source;
  public final ViewGroup parent;
  public float velocityX, velocityXDeviation, velocityY, velocityYDeviation;
  public float accelerationX, accelerationXDeviation, accelerationY, accelerationYDeviation;
  public float targetVelocityX;
  public float rotationalAcceleration, rotationalAccelerationDeviation;
  public int numPieces;
  public long emissionDuration;
  public int initialRotation, initialRotationDeviation;
  public float rotationalVelocity, rotationalVelocityDeviation;
  public float targetRotationalVelocity, targetRotationalVelocityDeviation;

  public ConfettiManager(Context context, ConfettoGenerator generator, ConfettiSource source, ViewGroup parent) {
    this.context = context;
    this.generator = generator;
    this.source = source;
    this.parent = parent;
  }

  public ConfettiManager setVelocityX(float velocity, float deviation) {
    velocityX = velocity;
    velocityXDeviation = deviation;
    return this;
  }

  public ConfettiManager setVelocityY(float velocity, float deviation) {
    velocityY = velocity;
    velocityYDeviation = deviation;
    return this;
  }

  public ConfettiManager setAccelerationX(float acceleration, float deviation) {
    accelerationX = acceleration;
    accelerationXDeviation = deviation;
    return this;
  }

  public ConfettiManager setAccelerationY(float acceleration, float deviation) {
    accelerationY = acceleration;
    accelerationYDeviation = deviation;
    return this;
  }

  public ConfettiManager setRotationalAcceleration(float acceleration, float deviation) {
    rotationalAcceleration = acceleration;
    rotationalAccelerationDeviation = deviation;
    return this;
  }

  public ConfettiManager setTargetVelocityX(float velocity) {
    targetVelocityX = velocity;
    return this;
  }

  public ConfettiManager setNumInitialCount(int count) {
    numPieces = count;
    return this;
  }

  public ConfettiManager setEmissionDuration(long duration) {
    emissionDuration = duration;
    return this;
  }

  public ConfettiManager setInitialRotation(int rotation, int deviation) {
    initialRotation = rotation;
    initialRotationDeviation = deviation;
    return this;
  }

  public ConfettiManager setRotationalVelocity(float velocity, float deviation) {
    rotationalVelocity = velocity;
    rotationalVelocityDeviation = deviation;
    return this;
  }

  public ConfettiManager setTargetRotationalVelocity(float velocity, float deviation) {
    targetRotationalVelocity = velocity;
    targetRotationalVelocityDeviation = deviation;
    return this;
  }
}
