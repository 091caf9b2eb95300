/*
 * View contract for a file download: it reports determinate or indeterminate progress, then the
 * finished file's URI and name.
 */
package app.download;

import timber.log.Timber;
import android.net.Uri;
import app.ui.base.MvpView;

public interface DownloadView extends MvpView {
    void showDownloadedFile(Uri uri, String fileName);

    void showIndeterminateProgress(int progress);

    void showProgress(int progress);

    public final class DownloadProgressLogger {
        /**
         * Only writes the percentage to the info log; for example, 40 logs "File download at 40%".
         */
        public static void logProgress(DownloadView downloadView, int progress) {
            Timber.Forest.i("File download at " + progress + "%");
        }
    }
}
