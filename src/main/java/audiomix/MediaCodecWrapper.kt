/*
 * Wraps a MediaCodec built from a MediaFormat and forwards the usual codec calls; callers start it
 * before dequeuing buffers, hand each output index back with releaseOutputBuffer, and call release
 * when done.
 */
package audiomix

import android.media.MediaCodec
import android.media.MediaFormat
import codec.CodecFactory
import ly.img.android.pesdk.backend.decoder.AudioSource

class MediaCodecWrapper(val format: MediaFormat) {
    val codec: MediaCodec = CodecFactory.create(format)

    /**
     * When the source gives no format info, an empty MediaFormat is passed on.
     */
    constructor(source: AudioSource) : this(source.fetchFormatInfo()?.getNative() ?: MediaFormat())

    fun dequeueInputBuffer(timeoutUs: Long): Int =
            codec.dequeueInputBuffer(timeoutUs)

    fun dequeueOutputBuffer(info: MediaCodec.BufferInfo, timeoutUs: Long): Int =
            codec.dequeueOutputBuffer(info, timeoutUs)

    @Throws(MediaCodec.CryptoException::class)
    fun queueInputBuffer(index: Int, offset: Int, size: Int, presentationTimeUs: Long, flags: Int) =
            codec.queueInputBuffer(index, offset, size, presentationTimeUs, flags)

    fun release() {
        codec.release()
    }

    fun releaseOutputBuffer(index: Int, render: Boolean) =
            codec.releaseOutputBuffer(index, render)

    fun signalEndOfInputStream() {
        codec.signalEndOfInputStream()
    }

    fun start() {
        codec.start()
    }

    fun stop() {
        codec.stop()
    }
}
