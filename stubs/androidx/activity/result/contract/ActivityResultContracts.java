// Stand-in for androidx.activity.result.contract's ActivityResultContracts: the stock contracts the app uses.
package androidx.activity.result.contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.PickVisualMediaRequest;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ActivityResultContracts {
  private ActivityResultContracts() {
  }

  public static final class StartActivityForResult extends ActivityResultContract<Intent, ActivityResult> {
    @Override
    public Intent createIntent(Context context, Intent input) {
      return input;
    }

    @Override
    public ActivityResult parseResult(int resultCode, Intent intent) {
      return new ActivityResult(resultCode, intent);
    }
  }

  public static final class RequestMultiplePermissions
      extends ActivityResultContract<String[], Map<String, Boolean>> {
    public static final String ACTION_REQUEST_PERMISSIONS =
        "androidx.activity.result.contract.action.REQUEST_PERMISSIONS";
    public static final String EXTRA_PERMISSIONS =
        "androidx.activity.result.contract.extra.PERMISSIONS";
    public static final String EXTRA_PERMISSION_GRANT_RESULTS =
        "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS";

    @Override
    public Intent createIntent(Context context, String[] input) {
      return new Intent(ACTION_REQUEST_PERMISSIONS).putExtra(EXTRA_PERMISSIONS, input);
    }

    @Override
    public SynchronousResult<Map<String, Boolean>> getSynchronousResult(Context context,
        String[] input) {
      Map<String, Boolean> granted = new LinkedHashMap<>();
      for (String permission : input) {
        if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
          return null;
        }
        granted.put(permission, true);
      }
      return new SynchronousResult<>(granted);
    }

    @Override
    public Map<String, Boolean> parseResult(int resultCode, Intent intent) {
      Map<String, Boolean> result = new LinkedHashMap<>();
      if (resultCode != Activity.RESULT_OK || intent == null) {
        return result;
      }
      String[] permissions = intent.getStringArrayExtra(EXTRA_PERMISSIONS);
      int[] grants = intent.getIntArrayExtra(EXTRA_PERMISSION_GRANT_RESULTS);
      if (permissions == null || grants == null) {
        return result;
      }
      for (int i = 0; i < permissions.length && i < grants.length; i++) {
        result.put(permissions[i], grants[i] == PackageManager.PERMISSION_GRANTED);
      }
      return result;
    }
  }

  public static final class RequestPermission extends ActivityResultContract<String, Boolean> {
    private final RequestMultiplePermissions multiple = new RequestMultiplePermissions();

    @Override
    public Intent createIntent(Context context, String input) {
      return multiple.createIntent(context, new String[] {input});
    }

    @Override
    public SynchronousResult<Boolean> getSynchronousResult(Context context, String input) {
      return context.checkSelfPermission(input) == PackageManager.PERMISSION_GRANTED
          ? new SynchronousResult<>(true) : null;
    }

    @Override
    public Boolean parseResult(int resultCode, Intent intent) {
      return multiple.parseResult(resultCode, intent).containsValue(true);
    }
  }

  /** Picks one image or video with the system photo picker. */
  public static class PickVisualMedia extends ActivityResultContract<PickVisualMediaRequest, Uri> {
    public interface VisualMediaType {
    }

    public static final VisualMediaType ImageOnly = new VisualMediaType() {
    };

    public static final VisualMediaType VideoOnly = new VisualMediaType() {
    };

    public static final VisualMediaType ImageAndVideo = new VisualMediaType() {
    };

    public static final class SingleMimeType implements VisualMediaType {
      private final String mimeType;

      public SingleMimeType(String mimeType) {
        this.mimeType = mimeType;
      }

      public String getMimeType() {
        return mimeType;
      }
    }

    static String mimeTypeOf(VisualMediaType type) {
      if (type == ImageOnly) {
        return "image/*";
      } else if (type == VideoOnly) {
        return "video/*";
      } else if (type instanceof SingleMimeType) {
        return ((SingleMimeType) type).getMimeType();
      }
      return null;
    }

    @Override
    public Intent createIntent(Context context, PickVisualMediaRequest input) {
      // The library uses the photo picker only where it is available and otherwise falls back to
      // other pickers; this stub always sends ACTION_PICK_IMAGES, whatever the device supports.
      Intent intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
      String mimeType = mimeTypeOf(input.getMediaType());
      if (mimeType != null) {
        intent.setType(mimeType);
      }
      return intent;
    }

    @Override
    public Uri parseResult(int resultCode, Intent intent) {
      // The library falls back to the first clip item when getData is null; this stub returns only
      // getData.
      return resultCode == Activity.RESULT_OK && intent != null ? intent.getData() : null;
    }
  }

  /** Picks images or videos with the system photo picker, several at once. */
  public static class PickMultipleVisualMedia
      extends ActivityResultContract<PickVisualMediaRequest, java.util.List<Uri>> {
    @Override
    public Intent createIntent(Context context, PickVisualMediaRequest input) {
      // The library takes the limit from its constructor, which defaults to the picker's maximum;
      // this stub has no such argument and always asks for that maximum.
      return new PickVisualMedia().createIntent(context, input)
          .putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, MediaStore.getPickImagesMaxLimit());
    }

    @Override
    public java.util.List<Uri> parseResult(int resultCode, Intent intent) {
      java.util.List<Uri> uris = new java.util.ArrayList<>();
      if (resultCode != Activity.RESULT_OK || intent == null) {
        return uris;
      }
      // The library adds getData and every clip item to one set, dropping repeats; here getData
      // counts only when there is no clip data, and repeats stay.
      android.content.ClipData clip = intent.getClipData();
      if (clip != null) {
        for (int i = 0; i < clip.getItemCount(); i++) {
          uris.add(clip.getItemAt(i).getUri());
        }
      } else if (intent.getData() != null) {
        uris.add(intent.getData());
      }
      return uris;
    }
  }

  /** Picks one document of the given MIME types. */
  public static class OpenDocument extends ActivityResultContract<String[], Uri> {
    @Override
    public Intent createIntent(Context context, String[] input) {
      return new Intent(Intent.ACTION_OPEN_DOCUMENT).putExtra(Intent.EXTRA_MIME_TYPES, input)
          .setType("*/*");
    }

    @Override
    public Uri parseResult(int resultCode, Intent intent) {
      return resultCode == Activity.RESULT_OK && intent != null ? intent.getData() : null;
    }
  }

  /** Picks documents of the given MIME types. */
  public static class OpenMultipleDocuments extends ActivityResultContract<String[], java.util.List<Uri>> {
    @Override
    public Intent createIntent(Context context, String[] input) {
      return new Intent(Intent.ACTION_OPEN_DOCUMENT).putExtra(Intent.EXTRA_MIME_TYPES, input)
          .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true).setType("*/*");
    }

    @Override
    public java.util.List<Uri> parseResult(int resultCode, Intent intent) {
      java.util.List<Uri> uris = new java.util.ArrayList<>();
      if (resultCode != Activity.RESULT_OK || intent == null) {
        return uris;
      }
      // As in PickMultipleVisualMedia, the library merges getData and the clip items without
      // repeats; this stub does not.
      android.content.ClipData clip = intent.getClipData();
      if (clip != null) {
        for (int i = 0; i < clip.getItemCount(); i++) {
          uris.add(clip.getItemAt(i).getUri());
        }
      } else if (intent.getData() != null) {
        uris.add(intent.getData());
      }
      return uris;
    }
  }

  /** Asks the camera app to save a photo to the given Uri; true when it did. */
  public static class TakePicture extends ActivityResultContract<Uri, Boolean> {
    @Override
    public Intent createIntent(Context context, Uri input) {
      return new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, input);
    }

    @Override
    public Boolean parseResult(int resultCode, Intent intent) {
      return resultCode == Activity.RESULT_OK;
    }
  }

  /** Asks the camera app to save a video to the given Uri; true when it did. */
  public static class CaptureVideo extends ActivityResultContract<Uri, Boolean> {
    @Override
    public Intent createIntent(Context context, Uri input) {
      return new Intent(MediaStore.ACTION_VIDEO_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, input);
    }

    @Override
    public Boolean parseResult(int resultCode, Intent intent) {
      return resultCode == Activity.RESULT_OK;
    }
  }
}
