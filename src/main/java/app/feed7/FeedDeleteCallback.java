/*
 * Callbacks for a view reporting feed deletion results. onError(int) and onSuccess() forward to
 * the two-argument and one-argument forms with null in place of the value they leave out.
 */
package app.feed7;

import app.ui.base.MvpView;
import kotlin.Unit;
import Te.a_2;

public interface FeedDeleteCallback extends MvpView {
    // Default bodies and default-argument bridges for the interface methods.
    static final class FeedCallbackDefaults {
        /**
         * Only logs an info line through Timber.
         */
        public static void onDeleteSuccess(final FeedDeleteCallback instance) {
            timber.log.Timber.Forest.i("Delete feed item success");
        }

        /**
         * Mask bit 2 marks callback as left out and nulls it, and a non-null marker throws.
         * Example: onError(7) passes mask 2, so 2 & 2 != 0 and onError(7, null) is called.
         */
        public static void onError(FeedDeleteCallback instance, int errorCode, a_2 callback, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onError");
            }
            if ((mask & 2) != 0) {
                callback = null;
            }
            instance.onError(errorCode, callback);
        }

        /**
         * Bit 1 marks id as left out: onSuccess() passes mask 1, so id becomes null and
         * onSuccess(null) runs. A non-null marker throws.
         */
        public static void onSuccess(FeedDeleteCallback instance, Integer id, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onSuccess");
            }
            if ((mask & 1) != 0) {
                id = null;
            }
            instance.onSuccess(id);
        }
    }

    void onDeleteSuccess();

    void onError(int errorCode, a_2<Unit> callback);

    void onSuccess(Integer id);

    /** onError with the callback left out, as the defaults above pass it. */
    default void onError(int errorCode) {
        FeedCallbackDefaults.onError(this, errorCode, null, 2, null);
    }

    /** onSuccess with the id left out, as the defaults above pass it. */
    default void onSuccess() {
        FeedCallbackDefaults.onSuccess(this, null, 1, null);
    }

    void showRetryError(int messageRes, kotlin.jvm.functions.Function0<kotlin.Unit> retry);

    void showSuccessMessage(int messageRes);
}
