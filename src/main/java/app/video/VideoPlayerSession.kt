/*
 * Pairs an id string with the VideoPlayerManager it refers to.
 */
package app.video

class VideoPlayerSession(val id: String, val playerManager: VideoPlayerManager)
