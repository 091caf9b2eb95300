// Stand-in for media3's Cue: a type the player's listener callbacks name; no subtitles are decoded here.
package androidx.media3.common.text;

public class Cue {
}
