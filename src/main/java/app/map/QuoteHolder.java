package app.map;

import com.welleno.android.ui.conversation.quote.QuoteView;

import io.reactivex.disposables.Disposable;

/**
 * Two Disposable slots: DisposableHolder's plus the quote's own, each kept separately.
 */
public interface QuoteHolder extends MessageHolderBase, DisposableHolder {

    QuoteView getQuoteView();

    void setQuoteDisposable(Disposable disposable);

    Disposable getQuoteDisposable();
}
