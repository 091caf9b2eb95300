package com.welleno.android.core.ui;

/**
 * PageNoticeBase casts the result of generatedComponent() to this type, so that object must implement it.
 */
public interface PageNoticeInjector {
  void injectPageNotice(PageNotice pageNotice);
}
