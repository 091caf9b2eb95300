/*
 * MVP view callbacks that report a failure or the end of work.
 */
package app.members;

import app.ui.base.MvpView;

public interface ErrorCallbacks extends MvpView {
	void onError (Throwable t);
	void onFinished ();
}
