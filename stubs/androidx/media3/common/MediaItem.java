// Stand-in for media3's MediaItem: the item a player is given to play; the app only names its type here.
package androidx.media3.common;

public final class MediaItem {
}
