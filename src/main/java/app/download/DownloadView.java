package app.download;

import ai.a_2;
import android.net.Uri;
import app.ui.base.MvpView;

public interface DownloadView extends MvpView {
    void showDownloadedFile(Uri uri, String fileName);

    void showIndeterminateProgress(int progress);

    void showProgress(int progress);

    public final class DownloadProgressLogger {
        /**
         * Only writes to the log. For example, 42 gives "File download at 42%".
         */
        public static void logProgress(DownloadView downloadView, int progress) {
            a_2.a.k("File download at " + progress + "%");
        }
    }
}
