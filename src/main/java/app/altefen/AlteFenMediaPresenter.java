/*
 * Presents gallery items by passing every GalleryPresenter operation to the static helpers in
 * GalleryPresenter.GalleryPresenterHelpers, handing them this presenter itself. The only state
 * kept here is a Disposable, reachable through getDisposable and setDisposable. When the view
 * detaches, that Disposable is released before the base presenter lets go of the view.
 */
package app.altefen;

import app.ui.base.BasePresenter;

import app.altefen.gallery.GalleryPresenter;
import app.altefen.gallery.GalleryViewBase;

import app.ui.state.UiModel;

import app.lornelin.ItemsChangedEvent;
import app.lornelin.AlteFenItem;

import com.welleno.android.core.data.model.ui.feed.AlteFenMediaAttachment;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

/** The item display presenter for the gallery */
public final class AlteFenMediaPresenter extends BasePresenter<GalleryViewBase> implements GalleryPresenter<GalleryViewBase> {

  private Disposable disposable;

  @Override
  public Consumer<UiModel<List<AlteFenItem>>> resultConsumer() {
    return GalleryPresenter.GalleryPresenterHelpers.resultConsumer(this);
  }

  @Override
  public Disposable getDisposable() {
    return this.disposable;
  }

  @Override
  public void setDisposable(final Disposable disposable) {
    this.disposable = disposable;
  }

  @Override
  public void connectEvents(Flowable<ItemsChangedEvent> eventFlowable) {
    GalleryPresenter.GalleryPresenterHelpers.subscribeToEvents(this, eventFlowable);
  }

  @Override
  public UiModel<List<AlteFenItem>> loadModels(final List<? extends AlteFenMediaAttachment> list) {
    return GalleryPresenter.GalleryPresenterHelpers.buildItemModels(this, list);
  }

  @Override
  public void detachView() {
    // Whatever subscription was stored is disposed before super.detachView runs, so it ends while
    // the view is still attached; the null check covers a detach before any Disposable was ever
    // set.
    final Disposable disposable = this.getDisposable();
    if (disposable != null) {
      disposable.dispose();
    }
    super.detachView();
  }
}
