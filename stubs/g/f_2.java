// Stand-in for androidx.activity's OpenMultipleDocuments contract under its obfuscated name: picks documents of the given MIME types.
package g;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.activity.result.contract.ActivityResultContract;
import java.util.ArrayList;
import java.util.List;

public class f_2 extends ActivityResultContract<String[], List<Uri>> {
  @Override
  public Intent createIntent(Context context, String[] input) {
    return new Intent(Intent.ACTION_OPEN_DOCUMENT).putExtra(Intent.EXTRA_MIME_TYPES, input)
        .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true).setType("*/*");
  }

  @Override
  public List<Uri> parseResult(int resultCode, Intent intent) {
    List<Uri> uris = new ArrayList<>();
    if (resultCode != Activity.RESULT_OK || intent == null) {
      return uris;
    }
    ClipData clip = intent.getClipData();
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
