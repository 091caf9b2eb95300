// Stand-in for media3's AnalyticsListener: the type of the player's analytics listeners.
package androidx.media3.exoplayer.analytics;

public interface AnalyticsListener {
}
