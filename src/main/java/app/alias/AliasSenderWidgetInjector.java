package app.alias;

/** BaseMvpView casts its component to this and calls it once. */
public interface AliasSenderWidgetInjector {
  void injectAliasSenderWidget(AliasSenderWidget widget);
}
