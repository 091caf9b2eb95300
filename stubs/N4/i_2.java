// Stand-in for Coil's ImageLoader: runs requests on the main thread. It decodes drawables, bitmaps, resource ids,
// files, content/resource/file uris and what http(s) addresses answer (fetched with its OkHttp client, a plain one
// when none is given) with BitmapFactory, and reports an error for anything else. a_2 is its Builder (j components,
// l/k/m memory/disk/network cache policy, n OkHttp client, e build);
// c() is the disk cache (none here), d() newBuilder, e() enqueue (its Disposable cancels a request not yet run),
// f() the memory cache.
package N4;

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

import X4.c_2;
import Z4.b_2;

public final class i_2 {
  /** Coil's DiskCache: remove drops an entry. */
  public interface DiskCache {
    boolean remove(String key);
  }

  /** Coil's Disposable: dispose() cancels the request if it has not run yet. */
  public interface Disposable {
    boolean isDisposed();

    void dispose();
  }

  private static final okhttp3.OkHttpClient PLAIN_CLIENT = new okhttp3.OkHttpClient();

  private final a_2 builder;
  private final c_2 memoryCache;

  private i_2(a_2 builder) {
    this.builder = builder;
    this.memoryCache = builder.memoryCachePolicy == b_2.DISABLED ? null : new c_2();
  }

  /** The disk cache: none, as nothing is downloaded. */
  public DiskCache c() {
    return null;
  }

  public c_2 f() {
    return memoryCache;
  }

  public a_2 d() {
    return new a_2(builder);
  }

  public Disposable e(Z4.i_2 request) {
    Handler handler = new Handler(Looper.getMainLooper());
    boolean[] disposed = {false};
    Runnable run = () -> {
      if (!disposed[0]) {
        disposed[0] = true;
        execute(request);
      }
    };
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

  private void execute(Z4.i_2 request) {
    Z4.i_2.b_2 listener = request.getListener();
    b5.d_2 target = request.getTarget();
    if (listener != null) {
      listener.onStart(request);
    }
    if (target != null) {
      target.onStart(request.placeholder());
    }
    Object data = request.getData();
    String keyText = request.getMemoryCacheKey() != null ? request.getMemoryCacheKey()
        : data == null ? null : String.valueOf(data);
    c_2.b_2 key = keyText == null ? null : new c_2.b_2(keyText);
    try {
      if (data == null) {
        throw new IllegalArgumentException("The request's data is null.");
      }
      Drawable drawable = null;
      if (memoryCache != null && builder.memoryCachePolicy.getReadEnabled()) {
        drawable = memoryCache.get(key);
      }
      if (drawable == null) {
        drawable = decode(request.getContext(), data, builder.okHttpClient);
        if (memoryCache != null && builder.memoryCachePolicy.getWriteEnabled()) {
          memoryCache.set(key, drawable);
        }
      }
      if (drawable instanceof BitmapDrawable && !request.getTransformations().isEmpty()) {
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        for (c5.e_2 transformation : request.getTransformations()) {
          bitmap = transformation.a(bitmap);
        }
        drawable = new BitmapDrawable(request.getContext().getResources(), bitmap);
      }
      if (target != null) {
        target.onSuccess(drawable);
      }
      if (listener != null) {
        listener.onSuccess(request, new Z4.r_2(drawable, request));
      }
    } catch (Exception e) {
      Drawable error = data == null ? request.fallback() : request.error();
      if (target != null) {
        target.onError(error);
      }
      if (listener != null) {
        listener.onError(request, new Z4.f_2(error, request, e));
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

  public static final class a_2 {
    private final Context context;
    private N4.a_2 registry;
    private b_2 memoryCachePolicy = b_2.ENABLED;
    private b_2 diskCachePolicy = b_2.ENABLED;
    private b_2 networkCachePolicy = b_2.ENABLED;
    private okhttp3.OkHttpClient okHttpClient;

    public a_2(Context context) {
      this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private a_2(a_2 other) {
      context = other.context;
      registry = other.registry;
      memoryCachePolicy = other.memoryCachePolicy;
      diskCachePolicy = other.diskCachePolicy;
      networkCachePolicy = other.networkCachePolicy;
      okHttpClient = other.okHttpClient;
    }

    /** components(registry). */
    public a_2 j(N4.a_2 registry) {
      this.registry = registry;
      return this;
    }

    /** memoryCachePolicy(policy). */
    public a_2 l(b_2 policy) {
      memoryCachePolicy = policy;
      return this;
    }

    /** diskCachePolicy(policy). */
    public a_2 k(b_2 policy) {
      diskCachePolicy = policy;
      return this;
    }

    /** networkCachePolicy(policy). */
    public a_2 m(b_2 policy) {
      networkCachePolicy = policy;
      return this;
    }

    /** okHttpClient(client). */
    public a_2 n(okhttp3.OkHttpClient client) {
      okHttpClient = client;
      return this;
    }

    /** build(). */
    public i_2 e() {
      return new i_2(new a_2(this));
    }
  }
}
