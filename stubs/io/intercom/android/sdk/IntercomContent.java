// Stand-in for the Intercom support SDK's IntercomContent: the help content the client can present, an article or help center collections.
package io.intercom.android.sdk;

import java.util.List;

public abstract class IntercomContent {

  public static class Article extends IntercomContent {
    private final String articleId;

    public Article(String articleId) {
      this.articleId = articleId;
    }

    public String getArticleId() {
      return articleId;
    }
  }

  public static class HelpCenterCollections extends IntercomContent {
    private final List<String> ids;

    public HelpCenterCollections(List<String> ids) {
      this.ids = ids;
    }

    public List<String> getIds() {
      return ids;
    }
  }
}
