package app.map;

import com.welleno.android.ui.conversation.quote.QuoteView;

import io.reactivex.disposables.Disposable;

/**
 * Two Disposable slots: DisposableHolder's plus setDisposable3 and getDisposable4, each kept
 * separately.
 */
public interface QuoteHolder extends MessageHolderBase, DisposableHolder {

    QuoteView getQuoteView();

    void setDisposable3(Disposable disposable);

    Disposable getDisposable4();
}
