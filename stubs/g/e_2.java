// Stand-in for androidx.activity's OpenDocument contract under its obfuscated name: picks one document of the given MIME types.
package g;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.activity.result.contract.ActivityResultContract;

public class e_2 extends ActivityResultContract<String[], Uri> {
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
