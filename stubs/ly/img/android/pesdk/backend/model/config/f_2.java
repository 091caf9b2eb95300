// Stand-in for the editor SDK's frame asset under its obfuscated name: a frame given by an image, or by a plain
// border (its colour and width relative to the image's shorter side); s() is no frame.
package ly.img.android.pesdk.backend.model.config;

import android.os.Parcel;
import ly.img.android.pesdk.backend.decoder.ImageSource;

public class f_2 extends a_2 {
  public static final f_2 NONE = new f_2("imgly_frame_none", null, 0, 0f);

  private final ImageSource imageSource;
  private final int color;
  private final float relativeWidth;

  public f_2(String id, ImageSource imageSource, int color, float relativeWidth) {
    super(id);
    this.imageSource = imageSource;
    this.color = color;
    this.relativeWidth = relativeWidth;
  }

  /** The frame's image; null for a plain border. */
  public ImageSource f() {
    return imageSource;
  }

  public int getColor() {
    return color;
  }

  public float getRelativeWidth() {
    return relativeWidth;
  }

  /** Whether this is no frame. */
  public boolean s() {
    return imageSource == null && relativeWidth <= 0f;
  }

  @Override
  public Class<? extends a_2> getConfigType() {
    return f_2.class;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeParcelable(imageSource, flags);
    dest.writeInt(color);
    dest.writeFloat(relativeWidth);
  }

  public static final Creator<f_2> CREATOR = new Creator<f_2>() {
    @Override
    public f_2 createFromParcel(Parcel in) {
      return new f_2(in.readString(), in.readParcelable(ImageSource.class.getClassLoader()), in.readInt(),
          in.readFloat());
    }

    @Override
    public f_2[] newArray(int size) {
      return new f_2[size];
    }
  };
}
