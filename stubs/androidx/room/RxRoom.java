// Stand-in for Room's RxRoom: a Flowable that runs the query once on subscription and again each time the invalidation tracker reports a write to one of its tables.
package androidx.room;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

import java.util.Set;
import java.util.concurrent.Callable;

public class RxRoom {
  /** The value emitted to mean "the tables changed, query again". */
  public static final Object NOTHING = new Object();

  public static <T> Flowable<T> createFlowable(final RoomDatabase database,
      final boolean inTransaction, final String[] tableNames, final Callable<T> callable) {
    Scheduler scheduler = Schedulers.from(database.getQueryExecutor());
    // A null result (no row) emits nothing for that run.
    final Maybe<T> maybe = Maybe.fromCallable(
        inTransaction ? () -> database.runInTransaction(callable) : callable);
    return createFlowable(database, tableNames)
        .subscribeOn(scheduler)
        .unsubscribeOn(scheduler)
        .observeOn(scheduler)
        .flatMapMaybe(o -> maybe);
  }

  /** Same as createFlowable, under the obfuscated name the generated code also calls. */
  public static <T> Flowable<T> a(RoomDatabase database, boolean inTransaction,
      String[] tableNames, Callable<T> callable) {
    return createFlowable(database, inTransaction, tableNames, callable);
  }

  public static Flowable<Object> createFlowable(final RoomDatabase database,
      final String... tableNames) {
    return Flowable.create(emitter -> {
      final InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
        @Override
        public void onInvalidated(Set<String> tables) {
          if (!emitter.isCancelled()) {
            emitter.onNext(NOTHING);
          }
        }
      };
      if (!emitter.isCancelled()) {
        database.getInvalidationTracker().addObserver(observer);
        emitter.setDisposable(Disposables.fromAction(
            () -> database.getInvalidationTracker().removeObserver(observer)));
      }
      if (!emitter.isCancelled()) {
        emitter.onNext(NOTHING);
      }
    }, BackpressureStrategy.LATEST);
  }
}
