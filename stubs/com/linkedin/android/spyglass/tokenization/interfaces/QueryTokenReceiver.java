// Stand-in for spyglass's QueryTokenReceiver: told of each query token typed.
package com.linkedin.android.spyglass.tokenization.interfaces;

import com.linkedin.android.spyglass.tokenization.QueryToken;

import java.util.List;

public interface QueryTokenReceiver {
  /** Returns the names of the buckets the answers will come in. */
  List<String> onQueryReceived(QueryToken queryToken);
}
