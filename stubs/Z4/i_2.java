// Stand-in for Coil's ImageRequest: what to load, where to show it and what to show meanwhile. a_2 is its Builder
// (g data, J target, e/f crossfade, b allowHardware, r/s placeholder, m/n fallback, k/l error, o listener, u tag,
// i disk cache key, q memory cache key, d build);
// b_2 is its Listener.
package Z4;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class i_2 {
  public interface b_2 {
    default void onStart(i_2 request) {
    }

    default void onCancel(i_2 request) {
    }

    default void onError(i_2 request, f_2 result) {
    }

    default void onSuccess(i_2 request, r_2 result) {
    }
  }

  private final a_2 builder;

  private i_2(a_2 builder) {
    this.builder = builder;
  }

  public Context getContext() {
    return builder.context;
  }

  public Object getData() {
    return builder.data;
  }

  public b5.d_2 getTarget() {
    return builder.target;
  }

  public b_2 getListener() {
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

  public List<c5.e_2> getTransformations() {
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

  public static final class a_2 {
    private final Context context;
    private Object data;
    private b5.d_2 target;
    private b_2 listener;
    private Object tag;
    private String memoryCacheKey;
    private String diskCacheKey;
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
    private List<c5.e_2> transformations = new ArrayList<>();

    public a_2(Context context) {
      this.context = context;
    }

    private a_2(a_2 other) {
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

    /** data(data): a Drawable, Bitmap, Uri, File, resource id or url text. */
    public a_2 g(Object data) {
      this.data = data;
      return this;
    }

    /** target(target). */
    public a_2 J(b5.d_2 target) {
      this.target = target;
      return this;
    }

    /** crossfade(durationMillis). */
    public a_2 e(int durationMillis) {
      crossfadeMillis = durationMillis;
      return this;
    }

    /** crossfade(enable), with the default 100 ms. */
    public a_2 f(boolean enable) {
      crossfadeMillis = enable ? 100 : 0;
      return this;
    }

    /** allowHardware(enable). */
    public a_2 b(boolean enable) {
      allowHardware = enable;
      return this;
    }

    /** placeholder(drawable). */
    public a_2 s(Drawable drawable) {
      placeholder = drawable;
      return this;
    }

    /** placeholder(resId). */
    public a_2 r(int resId) {
      placeholderRes = resId;
      placeholder = null;
      return this;
    }

    /** fallback(drawable). */
    public a_2 n(Drawable drawable) {
      fallback = drawable;
      return this;
    }

    /** fallback(resId). */
    public a_2 m(int resId) {
      fallbackRes = resId;
      fallback = null;
      return this;
    }

    /** error(resId). */
    public a_2 k(int resId) {
      errorRes = resId;
      error = null;
      return this;
    }

    /** error(drawable). */
    public a_2 l(Drawable drawable) {
      error = drawable;
      return this;
    }

    /** listener(listener). */
    public a_2 o(b_2 listener) {
      this.listener = listener;
      return this;
    }

    /** tag(tag). */
    public a_2 u(Object tag) {
      this.tag = tag;
      return this;
    }

    /** memoryCacheKey(key). */
    public a_2 q(String key) {
      memoryCacheKey = key;
      return this;
    }

    /** diskCacheKey(key). */
    public a_2 i(String key) {
      diskCacheKey = key;
      return this;
    }

    /** allowConversionToBitmap(enable). */
    public a_2 a(boolean enable) {
      allowConversionToBitmap = enable;
      return this;
    }

    /** bitmapConfig(config). */
    public a_2 c(Bitmap.Config config) {
      bitmapConfig = config;
      return this;
    }

    /** transformations(...): applied in order to the loaded bitmap. */
    public a_2 L(c5.e_2... transformations) {
      this.transformations = new ArrayList<>(Arrays.asList(transformations));
      return this;
    }

    /** build(). */
    public i_2 d() {
      return new i_2(new a_2(this));
    }
  }
}
