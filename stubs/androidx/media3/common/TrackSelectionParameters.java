// Stand-in for media3's TrackSelectionParameters: a type the player's listener callbacks name; nothing fills it here.
package androidx.media3.common;

public class TrackSelectionParameters {
}
