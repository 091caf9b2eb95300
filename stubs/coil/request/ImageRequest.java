// Stand-in for Coil's ImageRequest: what to load, where to show it and what to show meanwhile, with its Builder
// and its Listener.
package coil.request;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ImageRequest {
  public interface Listener {
    default void onStart(ImageRequest request) {
    }

    default void onCancel(ImageRequest request) {
    }

    default void onError(ImageRequest request, ErrorResult result) {
    }

    default void onSuccess(ImageRequest request, SuccessResult result) {
    }
  }

  private final Builder builder;

  private ImageRequest(Builder builder) {
    this.builder = builder;
  }

  public Context getContext() {
    return builder.context;
  }

  public Object getData() {
    return builder.data;
  }

  public coil.target.Target getTarget() {
    return builder.target;
  }

  public Listener getListener() {
    return builder.listener;
  }

  public Object getTag() {
    return builder.tag;
  }

  /** The key the result is stored under in the memory cache, or null to key it by its data. */
  public String getMemoryCacheKey() {
    return builder.memoryCacheKey;
  }

  /** The key the result is stored under in the disk cache, or null to key it by its data. */
  public String getDiskCacheKey() {
    return builder.diskCacheKey;
  }

  public int getCrossfadeMillis() {
    return builder.crossfadeMillis;
  }

  public boolean getAllowHardware() {
    return builder.allowHardware;
  }

  public boolean getAllowConversionToBitmap() {
    return builder.allowConversionToBitmap;
  }

  public Bitmap.Config getBitmapConfig() {
    return builder.bitmapConfig;
  }

  public List<coil.transform.Transformation> getTransformations() {
    return builder.transformations;
  }

  public Drawable placeholder() {
    return resolve(builder.placeholder, builder.placeholderRes);
  }

  public Drawable error() {
    return resolve(builder.error, builder.errorRes);
  }

  public Drawable fallback() {
    Drawable fallback = resolve(builder.fallback, builder.fallbackRes);
    return fallback != null ? fallback : error();
  }

  private Drawable resolve(Drawable drawable, int res) {
    if (drawable != null) {
      return drawable;
    }
    return res != 0 ? builder.context.getDrawable(res) : null;
  }

  public static final class Builder {
    private final Context context;
    private Object data;
    private coil.target.Target target;
    private Listener listener;
    private Object tag;
    private String memoryCacheKey;
    private String diskCacheKey;
    /**
     * Crossfade, hardware, bitmap config, bitmap conversion and disk key settings are only held
     * and copied in this stub; the loader reads none of them, whereas Coil applies each.
     */
    private int crossfadeMillis;
    private boolean allowHardware = true;
    private Drawable placeholder;
    private int placeholderRes;
    private Drawable error;
    private int errorRes;
    private Drawable fallback;
    private int fallbackRes;
    private boolean allowConversionToBitmap = true;
    private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
    private List<coil.transform.Transformation> transformations = new ArrayList<>();

    public Builder(Context context) {
      this.context = context;
    }

    private Builder(Builder other) {
      context = other.context;
      data = other.data;
      target = other.target;
      listener = other.listener;
      tag = other.tag;
      memoryCacheKey = other.memoryCacheKey;
      diskCacheKey = other.diskCacheKey;
      crossfadeMillis = other.crossfadeMillis;
      allowHardware = other.allowHardware;
      placeholder = other.placeholder;
      placeholderRes = other.placeholderRes;
      error = other.error;
      errorRes = other.errorRes;
      fallback = other.fallback;
      fallbackRes = other.fallbackRes;
      allowConversionToBitmap = other.allowConversionToBitmap;
      bitmapConfig = other.bitmapConfig;
      transformations = new ArrayList<>(other.transformations);
    }

    /** A Drawable, Bitmap, Uri, File, resource id or url text. */
    public Builder data(Object data) {
      this.data = data;
      return this;
    }

    public Builder target(coil.target.Target target) {
      this.target = target;
      return this;
    }

    public Builder crossfade(int durationMillis) {
      crossfadeMillis = durationMillis;
      return this;
    }

    /** With the default 100 ms. */
    public Builder crossfade(boolean enable) {
      crossfadeMillis = enable ? 100 : 0;
      return this;
    }

    public Builder allowHardware(boolean enable) {
      allowHardware = enable;
      return this;
    }

    public Builder placeholder(Drawable drawable) {
      placeholder = drawable;
      return this;
    }

    public Builder placeholder(int resId) {
      placeholderRes = resId;
      placeholder = null;
      return this;
    }

    public Builder fallback(Drawable drawable) {
      fallback = drawable;
      return this;
    }

    public Builder fallback(int resId) {
      fallbackRes = resId;
      fallback = null;
      return this;
    }

    public Builder error(int resId) {
      errorRes = resId;
      error = null;
      return this;
    }

    public Builder error(Drawable drawable) {
      error = drawable;
      return this;
    }

    public Builder listener(Listener listener) {
      this.listener = listener;
      return this;
    }

    public Builder tag(Object tag) {
      this.tag = tag;
      return this;
    }

    public Builder memoryCacheKey(String key) {
      memoryCacheKey = key;
      return this;
    }

    public Builder diskCacheKey(String key) {
      diskCacheKey = key;
      return this;
    }

    public Builder allowConversionToBitmap(boolean enable) {
      allowConversionToBitmap = enable;
      return this;
    }

    public Builder bitmapConfig(Bitmap.Config config) {
      bitmapConfig = config;
      return this;
    }

    /** Applied in order to the loaded bitmap. */
    public Builder transformations(coil.transform.Transformation... transformations) {
      this.transformations = new ArrayList<>(Arrays.asList(transformations));
      return this;
    }

    public ImageRequest build() {
      return new ImageRequest(new Builder(this));
    }
  }
}
