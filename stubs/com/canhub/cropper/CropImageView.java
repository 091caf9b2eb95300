// Stand-in for the Android Image Cropper library's CropImageView (com.canhub.cropper): loads a picture from a Uri off the main thread, rotates it, and crops it to a centred frame of the set aspect ratio, rectangular or oval; croppedImageAsync() crops, rotateImage(degrees) rotates, setAspectRatio(x, y) sets the aspect ratio.
package com.canhub.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;
import java.io.InputStream;

public class CropImageView extends ImageView {

  public enum CropShape { RECTANGLE, OVAL }

  /** Told when a crop started by croppedImageAsync() has finished. */
  public interface OnCropImageCompleteListener {
    void onCropImageComplete(CropImageView view, CropResult result);
  }

  /** The outcome of a crop: the cropped picture, or the error that stopped it. */
  public static class CropResult {
    private final Uri originalUri;
    private final Bitmap bitmap;
    private final Exception error;
    private final Rect cropRect;
    private final int rotation;

    public CropResult(Uri originalUri, Bitmap bitmap, Exception error, Rect cropRect, int rotation) {
      this.originalUri = originalUri;
      this.bitmap = bitmap;
      this.error = error;
      this.cropRect = cropRect;
      this.rotation = rotation;
    }

    public boolean isSuccessful() {
      return error == null;
    }

    public Uri getOriginalUri() {
      return originalUri;
    }

    public Bitmap getBitmap(Context context) {
      return bitmap;
    }

    public Exception getError() {
      return error;
    }

    public Rect getCropRect() {
      return cropRect;
    }

    public int getRotation() {
      return rotation;
    }
  }

  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  private Uri imageUri;
  private Bitmap source;
  private int rotation;
  private int aspectRatioX = 1;
  private int aspectRatioY = 1;
  private boolean fixedAspectRatio;
  private CropShape cropShape = CropShape.RECTANGLE;
  private OnCropImageCompleteListener cropCompleteListener;

  public CropImageView(Context context) {
    super(context);
  }

  public CropImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /** Loads the picture on a worker thread and shows it; a null Uri clears the view. */
  public void setImageUriAsync(Uri uri) {
    imageUri = uri;
    rotation = 0;
    if (uri == null) {
      source = null;
      setImageBitmap(null);
      return;
    }
    final Context context = getContext();
    new Thread(() -> {
      Bitmap loaded = null;
      try (InputStream in = context.getContentResolver().openInputStream(uri)) {
        if (in != null) {
          loaded = BitmapFactory.decodeStream(in);
        }
      } catch (Exception ignored) {
        // An unreadable Uri leaves the view empty, and a later crop reports the error.
      }
      final Bitmap result = loaded;
      mainHandler.post(() -> {
        if (uri.equals(imageUri)) {
          source = result;
          setImageBitmap(result);
        }
      });
    }, "CropImageView-load").start();
  }

  public Uri getImageUri() {
    return imageUri;
  }

  public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
    cropCompleteListener = listener;
  }

  public void setCropShape(CropShape shape) {
    cropShape = shape;
  }

  public CropShape getCropShape() {
    return cropShape;
  }

  public void setFixedAspectRatio(boolean fixed) {
    fixedAspectRatio = fixed;
  }

  /** Sets the aspect ratio of the crop frame and fixes it. */
  public void setAspectRatio(int x, int y) {
    aspectRatioX = x;
    aspectRatioY = y;
    fixedAspectRatio = true;
  }

  /** Rotates the picture by the given degrees, clockwise when positive. */
  public void rotateImage(int degrees) {
    rotation = ((rotation + degrees) % 360 + 360) % 360;
    setImageBitmap(rotated());
  }

  /** Crops the picture and tells the listener, on the main thread. */
  public void croppedImageAsync() {
    CropResult result;
    Bitmap picture = rotated();
    if (picture == null) {
      result = new CropResult(imageUri, null, new IllegalStateException("No image loaded"), null,
          rotation);
    } else {
      Rect frame = cropFrame(picture.getWidth(), picture.getHeight());
      Bitmap cropped = Bitmap.createBitmap(picture, frame.left, frame.top, frame.width(),
          frame.height());
      if (cropShape == CropShape.OVAL) {
        cropped = toOval(cropped);
      }
      result = new CropResult(imageUri, cropped, null, frame, rotation);
    }
    final CropResult delivered = result;
    mainHandler.post(() -> {
      if (cropCompleteListener != null) {
        cropCompleteListener.onCropImageComplete(this, delivered);
      }
    });
  }

  private Bitmap rotated() {
    if (source == null || rotation == 0) {
      return source;
    }
    Matrix matrix = new Matrix();
    matrix.postRotate(rotation);
    return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
  }

  /** The largest centred frame of the set ratio, or the whole picture when the ratio is free. */
  private Rect cropFrame(int width, int height) {
    if (!fixedAspectRatio || aspectRatioX <= 0 || aspectRatioY <= 0) {
      return new Rect(0, 0, width, height);
    }
    int frameWidth = width;
    int frameHeight = (int) ((long) width * aspectRatioY / aspectRatioX);
    if (frameHeight > height) {
      frameHeight = height;
      frameWidth = (int) ((long) height * aspectRatioX / aspectRatioY);
    }
    frameWidth = Math.max(1, frameWidth);
    frameHeight = Math.max(1, frameHeight);
    int left = (width - frameWidth) / 2;
    int top = (height - frameHeight) / 2;
    return new Rect(left, top, left + frameWidth, top + frameHeight);
  }

  private static Bitmap toOval(Bitmap bitmap) {
    Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
        Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(out);
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setColor(Color.BLACK);
    canvas.drawOval(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), paint);
    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    canvas.drawBitmap(bitmap, 0, 0, paint);
    return out;
  }
}
