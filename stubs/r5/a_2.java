// Stand-in for the confetti library's ConfettiManager under its obfuscated name: keeps the source, generator and motion it is set up with (p = velocityX, y = velocityY, x = accelerationX, o = accelerationY, z = rotational acceleration, each with its deviation; s = target velocity X, u = number of pieces, r = emission duration, t = initial rotation, v = rotational velocity, w = target rotational velocity) and animates nothing.
package r5;

import android.content.Context;
import android.view.ViewGroup;

public class a_2 {
  public final Context context;
  public final d_2 generator;
  public final b_2 source;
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

  public a_2(Context context, d_2 generator, b_2 source, ViewGroup parent) {
    this.context = context;
    this.generator = generator;
    this.source = source;
    this.parent = parent;
  }

  public a_2 p(float velocity, float deviation) {
    velocityX = velocity;
    velocityXDeviation = deviation;
    return this;
  }

  public a_2 y(float velocity, float deviation) {
    velocityY = velocity;
    velocityYDeviation = deviation;
    return this;
  }

  public a_2 x(float acceleration, float deviation) {
    accelerationX = acceleration;
    accelerationXDeviation = deviation;
    return this;
  }

  public a_2 o(float acceleration, float deviation) {
    accelerationY = acceleration;
    accelerationYDeviation = deviation;
    return this;
  }

  public a_2 z(float acceleration, float deviation) {
    rotationalAcceleration = acceleration;
    rotationalAccelerationDeviation = deviation;
    return this;
  }

  public a_2 s(float velocity) {
    targetVelocityX = velocity;
    return this;
  }

  public a_2 u(int count) {
    numPieces = count;
    return this;
  }

  public a_2 r(long duration) {
    emissionDuration = duration;
    return this;
  }

  public a_2 t(int rotation, int deviation) {
    initialRotation = rotation;
    initialRotationDeviation = deviation;
    return this;
  }

  public a_2 v(float velocity, float deviation) {
    rotationalVelocity = velocity;
    rotationalVelocityDeviation = deviation;
    return this;
  }

  public a_2 w(float velocity, float deviation) {
    targetRotationalVelocity = velocity;
    targetRotationalVelocityDeviation = deviation;
    return this;
  }
}
