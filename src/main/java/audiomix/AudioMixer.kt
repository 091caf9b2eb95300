/*
 * Mixes 16-bit stereo PCM from a set of BufferedSource objects into one AudioTrack. While sources
 * exist, each pass of mixLoop starts from a zeroed array, lets every source fill a temporary
 * array, sums that in with mixInto and writes the result to the track. A BufferedSource reads
 * through two alternating SampleInfo slots refilled from its queue, resamples to the mixer rate by
 * linear interpolation, and carries its read position from one fillBuffer call to the next.
 */
package audiomix

import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import java.util.Arrays
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.roundToInt
import ly.img.android.pesdk.utils.G_2
import ly.img.android.pesdk.utils.J_2
import ly.img.android.pesdk.utils.L_2
import ly.img.android.pesdk.utils.y_2

/**
 * A simple audio mixer that plays its sources through an AudioTrack.
 * For other audio outputs use [AudioMixer.mixSample] or [AudioMixer.mixInto].
 */
class AudioMixer(private val sampleRate: Int = 48000) {

    /**
     * Size in bytes for stereo 16-bit output at sampleRate; it sizes the track buffer and, halved,
     * each mixed array.
     */
    private val minBufferSize = AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT)

    private val audioTrack = AudioTrack(
            AudioManager.STREAM_MUSIC,
            sampleRate,
            AudioFormat.CHANNEL_OUT_STEREO,
            AudioFormat.ENCODING_PCM_16BIT,
            minBufferSize,
            AudioTrack.MODE_STREAM
    )
    private val lock = ReentrantReadWriteLock(true)
    private val sources = hashSetOf<BufferedSource>()

    // Mixes all sources into the audio track while the loop runs and sources exist
    private val mixLoop: (J_2) -> Unit = { loop ->
        while (loop.a && sources.size > 0) {
            if (audioTrack.playState == AudioTrack.PLAYSTATE_PLAYING) {
                // Half the byte size is the count of 16-bit values, e.g. 3840 bytes give 1920
                // shorts; a fresh zeroed array means the first mixInto adds onto silence.
                val newSample = ShortArray(minBufferSize/2)
                val tmpBuffer = ShortArray(minBufferSize/2)

                lock.read {
                    sources.forEach { source ->
                        if (source.fillBuffer(tmpBuffer, sampleRate)) {
                            mixInto(newSample, tmpBuffer)
                        }
                    }
                }

                // The write runs after the read lock is released, so the lock covers only filling
                // and mixing.
                audioTrack.write(newSample, 0, newSample.size)
            }
        }
    }


    private val mixerThread = G_2<L_2> {
        L_2("audio mixer", mixLoop).also {
            // Playback starts before the thread so its first pass already sees PLAYSTATE_PLAYING,
            // since the loop writes only while the track is playing.
            audioTrack.play()
            it.start()
        }
    }

    inner class BufferedSource {
        // Sample data is stored alternately at index 0 and 1, selected by bufferIndex
        private var buffers = arrayOf<SampleInfo>()

        private var queue = LinkedBlockingQueue<SampleInfo>()
        private lateinit var lastBuffer: SampleInfo

        // bufferIndex is a reference to a specified buffer (0 or 1)
        private var bufferIndex = 0

        // position is the current position of the sample for the current buffer
        private var position = 0
        /**
         * Start of the current fillBuffer call within the current slot; it drops by the slot size
         * on a switch and may go negative, meaning the previous slot.
         */
        private var offset = 0

        private var presentationTime: Long = 0L
        /**
         * System.nanoTime taken when a timestamped slot became current, paired with
         * presentationTime in nanoseconds; -1 marks a slot without a timestamp.
         */
        private var nanoTime: Long = 0L

        private var muted = false
        private var sourceSampleRate = 0

        private fun resetOffset() {
            offset = position
        }

        private fun sampleAt(index: Int): Short {
            var sampleIndex = offset + index
            // A negative index lies in the slot read before, which with two slots is the other
            // one, so -1 reads its last sample.
            if (sampleIndex < 0) {
                // find position by modulo
                val newBufferIndex = (bufferIndex + 1) % 2
                val buffer = buffers[newBufferIndex]
                return buffer.getSample(buffer.sampleCount + sampleIndex)
            }

            var currentBuffer = buffers[bufferIndex]
            // Crossing the end switches slots once, e.g. offset 1000, a 1024-sample slot and index
            // 30 give 1030, so offset becomes -24 and the read lands on index 6 of the next slot.
            if (sampleIndex >= currentBuffer.sampleCount) {
                offset -= currentBuffer.sampleCount
                bufferIndex = ++bufferIndex % 2
                // The one-nanosecond poll barely waits; with nothing queued the last buffer is
                // reused.
                buffers[bufferIndex] = queue.poll(1, TimeUnit.NANOSECONDS) ?: lastBuffer
                currentBuffer = buffers[bufferIndex]

                if (currentBuffer.presentationTimeUs >= 0L) {
                    presentationTime = currentBuffer.presentationTimeUs * 1000
                    nanoTime = System.nanoTime()
                } else {
                    nanoTime = -1L
                }
                sampleIndex = offset + index
            }
            // The index after the last one read becomes the start offset of the next fillBuffer call.
            position = sampleIndex + 1
            val resultSample = currentBuffer.getSample(sampleIndex)
            return resultSample
        }

        fun fillBuffer(buffer: ShortArray, destSampleRate: Int): Boolean {
            resetOffset()

            // Source samples per output sample, e.g. 44100 / 48000 = 0.91875.
            val factor = sourceSampleRate / destSampleRate.toFloat()
            buffer.forEachIndexed { bufferIndex, _ ->
                val sample = if (factor == 1f) {
                    sampleAt(bufferIndex)
                } else {
                    // With factor 0.91875, output index 10 maps to 9.1875, so samples 9 and 10 get
                    // weights 0.8125 and 0.1875; on a whole position floor and ceil match and one
                    // sample is read twice.
                    val positionInBuffer = bufferIndex.toFloat() * factor
                    val percentBetween = positionInBuffer - floor(positionInBuffer)
                    val roundDownSample = sampleAt(positionInBuffer.toInt()).toInt()
                    val roundUpSample = sampleAt(ceil(positionInBuffer).toInt()).toInt()

                    ((1 - percentBetween) * roundDownSample + percentBetween * roundUpSample).toInt().toShort()
                }

                buffer[bufferIndex] = sample

                // Samples are still read first, so a muted source keeps advancing and stays in
                // step.
                if (muted) {
                    buffer[bufferIndex] = 0
                }
            }
            // Always true, so every source is mixed on each pass.
            return true
        }
    }

    private class SampleInfo(
            val samples: ShortArray,
            val presentationTimeUs: Long
    ) {
        fun getSample(index: Int) = samples[index]

        val sampleCount: Int
            get() = samples.size

        /**
         * Equal only when both hold the same array object and timestamp; hashCode hashes contents,
         * which such instances share.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SampleInfo) return false

            if (samples != other.samples) return false
            if (presentationTimeUs != other.presentationTimeUs) return false

            return true
        }

        override fun hashCode(): Int {
            var result = samples.contentHashCode()
            result = 31 * result + presentationTimeUs.hashCode()
            return result
        }

        override fun toString(): String {
            return "SampleInfo(samples=${Arrays.toString(samples)}, presentationTimeUs=$presentationTimeUs)"
        }
    }


    companion object TrackMixingHelper {
        private val defaultMixer = AudioMixer()

        /**
         * Mixes/Sum up the two samples.
         *
         *
         * This function ensures that the values never go over short max or min.
         *
         * @param value1 The first sample
         * @param value2 The sample to add
         * @param factor Weighting between the two samples, at 0 both are summed unweighted.
         * @return the mixed sample
         */
        fun mixSample(value1: Short, value2: Short, factor: Float = 0f): Int {
            // Each weight is coerced to at least 1, so factor 0 sums plainly and factor 0.5
            // weights value1 by 1 and value2 by 1.5; neither sample is ever scaled down.
            return y_2.c(
                    (value1 * (1 - factor).coerceAtLeast(1f) + value2 * (1 + factor).coerceAtLeast(1f)).roundToInt(),
                    Short.MIN_VALUE.toInt(),
                    Short.MAX_VALUE.toInt()
            )
        }

        /**
         * Adds samplesToAdd into result in place, so result holds the running mix.
         */
        fun mixInto(result: ShortArray, samplesToAdd: ShortArray, factor: Float = 0f) {
            if (result.size != samplesToAdd.size) {
                throw IllegalArgumentException("array size must be equal")
            }

            for (i in 0 until result.size) {
                result[i] = mixSample(result[i], samplesToAdd[i], factor).toShort()
            }
        }
    }
}
