// Stand-in for the editor SDK's ImageSource: an image file known by its Uri, decoded with BitmapFactory.
package ly.img.android.pesdk.backend.decoder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.backend.model.ImageSize;

public class ImageSource implements Parcelable {
  public static final Parcelable.Creator<ImageSource> CREATOR = new Parcelable.Creator<ImageSource>() {
    @Override
    public ImageSource createFromParcel(Parcel source) {
      return new ImageSource(source.readParcelable(Uri.class.getClassLoader()));
    }

    @Override
    public ImageSource[] newArray(int size) {
      return new ImageSource[size];
    }
  };

  private final Uri uri;

  protected ImageSource(Uri uri) {
    this.uri = uri;
  }

  public static ImageSource create(Uri uri) {
    return new ImageSource(uri);
  }

  /** An image of the app's resources, known by its resource Uri. */
  public static ImageSource create(int resourceId) {
    return new ImageSource(Uri.parse("android.resource://" + application.AppContext.get().getPackageName() + "/"
        + resourceId));
  }

  /** A sticker that draws itself, known by its class. */
  public static ImageSource create(Class<?> drawableClass) {
    ImageSource source = new ImageSource((Uri) null);
    source.drawableClass = drawableClass;
    return source;
  }

  private Class<?> drawableClass;

  /** The class of the sticker that draws itself; null for an image file. */
  public Class<?> getDrawableClass() {
    return drawableClass;
  }

  public Uri getUri() {
    return uri;
  }

  /** Decodes the file; null when it can't be read. */
  public Bitmap getBitmap() {
    return uri == null ? null : BitmapFactory.decodeFile(uri.getPath());
  }

  /** Decodes the file scaled to the size; null when it can't be read. */
  public Bitmap getBitmap(int width, int height, boolean exact) {
    Bitmap bitmap = getBitmap();
    return bitmap == null || width <= 0 || height <= 0 ? bitmap : Bitmap.createScaledBitmap(bitmap, width, height, true);
  }

  /** Decodes the part of the image in rect, scaled to the region's size; null when it can't be read. */
  public Bitmap getBitmap(android.graphics.RectF rect, android.graphics.RectF region) {
    Bitmap bitmap = getBitmap();
    if (bitmap == null) {
      return null;
    }
    android.graphics.Rect part = new android.graphics.Rect();
    rect.round(part);
    if (!part.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
      return null;
    }
    Bitmap cut = Bitmap.createBitmap(bitmap, part.left, part.top, part.width(), part.height());
    int width = Math.round(region.width());
    int height = Math.round(region.height());
    return width <= 0 || height <= 0 ? cut : Bitmap.createScaledBitmap(cut, width, height, true);
  }

  /** Reads the size from the file's header; 0 x 0 when it can't be read. */
  public ImageSize getSize() {
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    if (uri != null) {
      BitmapFactory.decodeFile(uri.getPath(), options);
    }
    return new ImageSize(Math.max(options.outWidth, 0), Math.max(options.outHeight, 0));
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(uri, flags);
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof ImageSource)) return false;
    return uri == null ? ((ImageSource) other).uri == null : uri.equals(((ImageSource) other).uri);
  }

  @Override
  public int hashCode() {
    return uri == null ? 0 : uri.hashCode();
  }
}
