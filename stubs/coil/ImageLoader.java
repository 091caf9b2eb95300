// Stand-in for Coil's ImageLoader: runs requests on the main thread. It decodes drawables, bitmaps, resource ids,
// files, content/resource/file uris and what http(s) addresses answer (fetched with its OkHttp client, a plain one
// when none is given) with BitmapFactory, and reports an error for anything else. Its disk cache is none here;
// the Disposable that enqueue returns cancels a request not yet run.
package coil;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import coil.disk.DiskCache;
import coil.memory.MemoryCache;
import coil.request.CachePolicy;
import coil.request.Disposable;
import coil.request.ErrorResult;
import coil.request.ImageRequest;
import coil.request.SuccessResult;

public final class ImageLoader {
  private static final okhttp3.OkHttpClient PLAIN_CLIENT = new okhttp3.OkHttpClient();

  private final Builder builder;
  private final MemoryCache memoryCache;

  private ImageLoader(Builder builder) {
    this.builder = builder;
    this.memoryCache = builder.memoryCachePolicy == CachePolicy.DISABLED ? null : new MemoryCache();
  }

  /** The disk cache: none, as nothing is downloaded. */
  public DiskCache getDiskCache() {
    return null;
  }

  public MemoryCache getMemoryCache() {
    return memoryCache;
  }

  public Builder newBuilder() {
    return new Builder(builder);
  }

  public Disposable enqueue(ImageRequest request) {
    Handler handler = new Handler(Looper.getMainLooper());
    boolean[] disposed = {false};
    Runnable run = () -> {
      if (!disposed[0]) {
        disposed[0] = true;
        execute(request);
      }
    };
    // On the main thread the request is fetched and decoded right away, before enqueue returns,
    // network calls included; Coil never loads inside enqueue but dispatches the work and decodes
    // off the main thread.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      run.run();
    } else {
      handler.post(run);
    }
    return new Disposable() {
      @Override
      public boolean isDisposed() {
        return disposed[0];
      }

      @Override
      public void dispose() {
        disposed[0] = true;
        handler.removeCallbacks(run);
      }
    };
  }

  private void execute(ImageRequest request) {
    ImageRequest.Listener listener = request.getListener();
    coil.target.Target target = request.getTarget();
    if (listener != null) {
      listener.onStart(request);
    }
    if (target != null) {
      target.onStart(request.placeholder());
    }
    Object data = request.getData();
    String keyText = request.getMemoryCacheKey() != null ? request.getMemoryCacheKey()
        : data == null ? null : String.valueOf(data);
    MemoryCache.Key key = keyText == null ? null : new MemoryCache.Key(keyText);
    try {
      if (data == null) {
        throw new IllegalArgumentException("The request's data is null.");
      }
      Drawable drawable = null;
      if (memoryCache != null && builder.memoryCachePolicy.getReadEnabled()) {
        drawable = memoryCache.get(key);
      }
      if (drawable == null) {
        // The components registry is ignored here: every source goes through decode below, whereas
        // Coil picks its mappers, fetchers and decoders from the registry.
        drawable = decode(request.getContext(), data, builder.okHttpClient);
        if (memoryCache != null && builder.memoryCachePolicy.getWriteEnabled()) {
          memoryCache.set(key, drawable);
        }
      }
      // Transformations run on the cached untransformed drawable on each load, and only on bitmap
      // drawables; Coil keys its memory cache by the transformations too and caches the
      // transformed result.
      if (drawable instanceof BitmapDrawable && !request.getTransformations().isEmpty()) {
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        for (coil.transform.Transformation transformation : request.getTransformations()) {
          bitmap = transformation.transform(bitmap);
        }
        drawable = new BitmapDrawable(request.getContext().getResources(), bitmap);
      }
      if (target != null) {
        target.onSuccess(drawable);
      }
      if (listener != null) {
        listener.onSuccess(request, new SuccessResult(drawable, request));
      }
    } catch (Exception e) {
      Drawable error = data == null ? request.fallback() : request.error();
      if (target != null) {
        target.onError(error);
      }
      if (listener != null) {
        listener.onError(request, new ErrorResult(error, request, e));
      }
    }
  }

  private static Drawable decode(Context context, Object data, okhttp3.OkHttpClient client) throws IOException {
    if (data instanceof Drawable) {
      return (Drawable) data;
    }
    if (data instanceof Bitmap) {
      return new BitmapDrawable(context.getResources(), (Bitmap) data);
    }
    if (data instanceof Integer) {
      return context.getDrawable((Integer) data);
    }
    if (data instanceof File) {
      return decodeFile(context, ((File) data).getPath());
    }
    Uri uri = data instanceof Uri ? (Uri) data : Uri.parse(data.toString());
    String scheme = uri.getScheme();
    if (scheme == null) {
      return decodeFile(context, uri.toString());
    }
    switch (scheme) {
      case ContentResolver.SCHEME_FILE:
        return decodeFile(context, uri.getPath());
      case ContentResolver.SCHEME_ANDROID_RESOURCE: {
        String last = uri.getLastPathSegment();
        if (last != null && last.matches("\\d+")) {
          return context.getDrawable(Integer.parseInt(last));
        }
        return decodeStream(context, context.getContentResolver().openInputStream(uri), uri);
      }
      case ContentResolver.SCHEME_CONTENT:
        return decodeStream(context, context.getContentResolver().openInputStream(uri), uri);
      case "http":
      case "https": {
        okhttp3.Request get = new okhttp3.Request.Builder().url(uri.toString()).build();
        // A plain client takes the proxy selector in force at the time, as one built then would.
        okhttp3.OkHttpClient http = client != null ? client
            : PLAIN_CLIENT.newBuilder().proxySelector(java.net.ProxySelector.getDefault()).build();
        try (okhttp3.Response response = http.newCall(get).execute()) {
          if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code() + " for " + uri);
          }
          return decodeStream(context, response.body().byteStream(), uri);
        }
      }
      default:
        throw new IOException("Cannot fetch " + uri);
    }
  }

  private static Drawable decodeFile(Context context, String path) throws IOException {
    Bitmap bitmap = BitmapFactory.decodeFile(path);
    if (bitmap == null) {
      throw new FileNotFoundException("Cannot decode " + path);
    }
    return new BitmapDrawable(context.getResources(), bitmap);
  }

  private static Drawable decodeStream(Context context, InputStream stream, Uri uri) throws IOException {
    if (stream == null) {
      throw new FileNotFoundException("Cannot open " + uri);
    }
    try (InputStream in = stream) {
      Bitmap bitmap = BitmapFactory.decodeStream(in);
      if (bitmap == null) {
        throw new IOException("Cannot decode " + uri);
      }
      return new BitmapDrawable(context.getResources(), bitmap);
    }
  }

  public static final class Builder {
    private final Context context;
    private ComponentRegistry registry;
    private CachePolicy memoryCachePolicy = CachePolicy.ENABLED;
    /**
     * The disk and network cache policies are only stored and copied here and no load consults
     * them, while Coil honours both.
     */
    private CachePolicy diskCachePolicy = CachePolicy.ENABLED;
    private CachePolicy networkCachePolicy = CachePolicy.ENABLED;
    private okhttp3.OkHttpClient okHttpClient;

    public Builder(Context context) {
      this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private Builder(Builder other) {
      context = other.context;
      registry = other.registry;
      memoryCachePolicy = other.memoryCachePolicy;
      diskCachePolicy = other.diskCachePolicy;
      networkCachePolicy = other.networkCachePolicy;
      okHttpClient = other.okHttpClient;
    }

    public Builder components(ComponentRegistry registry) {
      this.registry = registry;
      return this;
    }

    public Builder memoryCachePolicy(CachePolicy policy) {
      memoryCachePolicy = policy;
      return this;
    }

    public Builder diskCachePolicy(CachePolicy policy) {
      diskCachePolicy = policy;
      return this;
    }

    public Builder networkCachePolicy(CachePolicy policy) {
      networkCachePolicy = policy;
      return this;
    }

    public Builder okHttpClient(okhttp3.OkHttpClient client) {
      okHttpClient = client;
      return this;
    }

    public ImageLoader build() {
      return new ImageLoader(new Builder(this));
    }
  }
}
