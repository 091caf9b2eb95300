package app.webview;

/** Injects the web screens; BaseScreenFragment casts its component to this. */
public interface WebScreenInjector {
  void injectWebScreen(BaseScreenFragment fragment);
}
