/* Stand-in for the GSYVideoPlayer Exo2 module: only the members this app calls. */
package tv.danmaku.ijk.media.exo2;

/** Names the playback engine; the stand-in player has no engine to pick. */
public class Exo2PlayerManager {
}
