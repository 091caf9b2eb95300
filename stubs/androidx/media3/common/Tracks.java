// Stand-in for media3's Tracks: the groups of tracks a player found; none here, as nothing is decoded.
package androidx.media3.common;

import com.google.common.collect.ImmutableList;

public final class Tracks {
  public static final Tracks EMPTY = new Tracks(ImmutableList.of());

  private final ImmutableList<Group> groups;

  public Tracks(java.util.List<Group> groups) {
    this.groups = ImmutableList.copyOf(groups);
  }

  public ImmutableList<Group> getGroups() {
    return groups;
  }

  /** One group of tracks of one type. */
  public static final class Group {
    private final int type;

    public Group(int type) {
      this.type = type;
    }

    public int getType() {
      return type;
    }
  }
}
