/*
 * Records a video with the camera library, lets the user play it back in a texture view, and
 * returns its content URI to the caller. onCreate sets the camera to video mode and binds
 * closeButton to start or stop recording and settingsButton to flip the camera. When a recording
 * finishes, the camera listener prepares a MediaPlayer on the preview texture and binds the
 * playback, accept and discard buttons. The mediaPlayer and isReleased pair is shared by every
 * playback path, so preparePreview, stopPreview and releasePlayer must keep them in step. The same
 * cache file is reused for each take within one activity instance.
 */
package com.welleno.android.ui.base.video.capture

import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Mode
import com.otaliastudios.cameraview.controls.VideoCodec
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PointF
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.os.Bundle
import android.view.Surface
import android.view.TextureView
import android.view.View
import androidx.core.content.ContextCompat
import app.di.DrawableRes
import app.ui.binding4.CameraViewBinding
import app.util.FileHelper
import app.util.TextUrlUtils
import app.util.toContentUri
import com.otaliastudios.cameraview.CameraException
import java.io.File
import logging.Logger
import com.otaliastudios.cameraview.CameraLogger
import com.otaliastudios.cameraview.CameraOptions

class VideoCaptureActivity : HiltVideoCaptureActivity() {

    private lateinit var binding: CameraViewBinding
    /**
     * Created on first access as a cache file named from TextUrlUtils.newAnonId() plus ".mp4"; the
     * discard button deletes and recreates it, so later takes keep the same path.
     */
    private val file by lazy { FileHelper.createCacheFile("${TextUrlUtils.newAnonId()}.mp4", this) }

    private var mediaPlayer: MediaPlayer? = null
    /**
     * Starts true so that stopPreview does nothing before any player has been prepared.
     */
    private var isReleased = true

    private class PreviewSurfaceListener(private val activity: VideoCaptureActivity) : TextureView.SurfaceTextureListener {

        override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
            activity.preparePreview()
        }

        /**
         * Returning true lets the TextureView release the SurfaceTexture itself.
         */
        override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean = true

        override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}

        override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

    }

    private inner class CameraListener : com.otaliastudios.cameraview.CameraListener() {

        override fun onCameraError(exception: CameraException) {
            super.onCameraError(exception)
            Logger.error(exception, "Got CameraException")
        }

        override fun onExposureCorrectionChanged(exposure: Float, bounds: FloatArray, points: Array<PointF>?) {
            super.onExposureCorrectionChanged(exposure, bounds, points)
            Logger.debug("Exposure correction: %s", exposure)
        }

        override fun onCameraOpened(options: CameraOptions) {}

        override fun onPictureTaken(result: com.otaliastudios.cameraview.PictureResult) {
            super.onPictureTaken(result)
            Logger.info("Pictures not supported from this view.")
        }

        override fun onVideoTaken(result: com.otaliastudios.cameraview.VideoResult) {
            super.onVideoTaken(result)
            Logger.debug("onVideoTaken called! Previewing.")

            // Shows the containers again, since the discard button hides bottomContainer.
            binding.bottomContainer.visibility = View.VISIBLE
            binding.topContainer.visibility = View.VISIBLE
            // The player needs a live SurfaceTexture; if it does not exist yet, the listener calls
            // preparePreview once it becomes available.
            when (binding.previewTexture.isAvailable) {
                true -> preparePreview()
                else -> binding.previewTexture.surfaceTextureListener = PreviewSurfaceListener(this@VideoCaptureActivity)
            }
            Logger.debug("onVideoTaken called! Previewing.")
        }

        override fun onZoomChanged(zoom: Float, bounds: FloatArray, points: Array<PointF>?) {
            super.onZoomChanged(zoom, bounds, points)
            Logger.debug("Zoom: %s", zoom)
        }

        override fun onVideoRecordingEnd() {
            super.onVideoRecordingEnd()
            Logger.debug("Video taken. Processing...")
        }

        override fun onVideoRecordingStart() {
            super.onVideoRecordingStart()
            Logger.debug("onVideoRecordingStart!")
        }
    }

    private val videoFile: File
        get() = file

    private fun setupListeners() {
        binding.closeButton.setOnClickListener {
            toggleRecording()
        }
        binding.settingsButton.setOnClickListener {
            switchCamera()
        }
    }

    private fun bindRecordingControls() {
        binding.flashButton.setOnClickListener {
            // Builds a fresh player, because the completion listener releases the previous one
            // after each playback.
            playPreview()
            // preparePreview already marks the new player as not released; this keeps it so.
            isReleased = false
        }
        binding.captureButton.setOnClickListener {
            // Releases the player before leaving, so onDestroy's stopPreview finds isReleased true
            // and skips it.
            stopPreview()

            val intent = Intent()
            // The caller reads the recording from "EXTRA_URI" as a content URI built from the file
            // path.
            intent.putExtra("EXTRA_URI", videoFile.absolutePath.toContentUri(this))
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        binding.switchButton.setOnClickListener {
            stopPreview()
            binding.bottomContainer.visibility = View.GONE
            // Unbinds the playback buttons so they cannot act on the emptied file until the next
            // onVideoTaken binds them again.
            clearRecordingControls()
            videoFile.delete()
            // Leaves an empty file at the same path for the next takeVideo call.
            videoFile.createNewFile()
        }
    }

    private fun clearRecordingControls() {
        binding.flashButton.setOnClickListener(null)
        binding.captureButton.setOnClickListener(null)
        binding.switchButton.setOnClickListener(null)
    }

    private fun preparePreview() {
        // Binds the playback buttons again on every preparation, so the existing listeners are
        // replaced.
        bindRecordingControls()
        // Releases any earlier player before a new one takes over the preview surface.
        releasePlayer()
        mediaPlayer = MediaPlayer().apply {
            setSurface(Surface(binding.previewTexture.surfaceTexture))
            setDataSource(videoFile.absolutePath)
            setOnCompletionListener {
                releasePlayer()
            }
            setOnVideoSizeChangedListener { _, videoWidth, videoHeight ->
                // Scale the preview so the video fits inside its container, keeping the aspect ratio
                binding.previewTexture.layoutParams = binding.previewTexture.layoutParams.apply {
                    // Takes the smaller of the two container-to-video ratios, so the video fits
                    // both ways: for a 1080x1500 container and a 1920x1080 video, the ratios are
                    // 0.5625 and about 1.39, so the preview becomes 1080x607.
                    val scale = (binding.bottomContainer.width.toFloat() / videoWidth).coerceAtMost(binding.bottomContainer.height.toFloat() / videoHeight)
                    width = (videoWidth * scale).toInt()
                    height = (videoHeight * scale).toInt()
                }
            }
            // prepare() blocks until the file is ready, so start() in playPreview can follow right
            // after.
            prepare()
            seekTo(0)
        }
        isReleased = false
    }

    private fun playPreview() {
        preparePreview()
        mediaPlayer?.start()
    }

    private fun stopPreview() {
        // Skips stop() when the player has already been released, for example by the completion
        // listener.
        if (isReleased.not()) {
            mediaPlayer?.stop()
            releasePlayer()
        }
    }

    private fun releasePlayer() {
        mediaPlayer?.release()
        isReleased = true
    }

    private fun toggleRecording() {
        // takeVideo needs the camera in VIDEO mode, which onCreate sets.
        if (binding.cameraView.mode == Mode.PICTURE) {
            Logger.warn("Can't record HQ videos while in PICTURE mode.")
            return
        }
        if (binding.cameraView.isTakingPicture) return
        // Stopping a recording leads to onVideoTaken in CameraListener, which starts the preview.
        if (binding.cameraView.isTakingVideo) {
            binding.closeButton.setImageDrawable(ContextCompat.getDrawable(this, DrawableRes.recordIcon))
            binding.cameraView.stopVideo()
        } else {
            val timeInMillis = 30000
            Logger.debug("Recording for a max of %d millis", timeInMillis)
            binding.closeButton.setImageDrawable(ContextCompat.getDrawable(this, DrawableRes.stopIcon))
            // Records into the shared file for at most 30000 ms; the library ends the recording
            // itself when the limit is reached.
            binding.cameraView.takeVideo(videoFile, timeInMillis)
        }
    }

    private fun switchCamera() {
        if (binding.cameraView.isTakingPicture) return
        // The camera cannot be flipped while a recording is running.
        if (binding.cameraView.isTakingVideo) {
            return
        }
        when (binding.cameraView.toggleFacing()) {
            Facing.BACK -> Logger.debug("Switched to back camera!")
            Facing.FRONT -> Logger.debug("Switched to front camera!")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CameraViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Forward the camera library's log output to the app logger
        CameraLogger.registerLogger { level, _, message, throwable ->
            when (level) {
                // Maps the library's levels 0 to 3 onto the app logger; level 3 gets a placeholder
                // Throwable when none is supplied.
                0 -> Logger.verbose(message)
                1 -> Logger.info(message)
                2 -> Logger.warn(message)
                3 -> Logger.error(throwable ?: Throwable("No Exception"), message)
            }
        }
        // Sets the library's log level to 3, the level the mapping above sends to Logger.error.
        CameraLogger.setLogLevel(3)

        // Binding to the activity lifecycle lets the camera view open and close with the activity.
        binding.cameraView.setLifecycleOwner(this)
        binding.cameraView.setUseDeviceOrientation(true)
        binding.cameraView.setVideoCodec(VideoCodec.H_264)
        binding.cameraView.mode = Mode.VIDEO
        binding.cameraView.addCameraListener(CameraListener())

        setupListeners()
    }

    override fun onDestroy() {
        stopPreview()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Opens the camera only if every permission was granted; an empty grant array folds to
        // true and also opens it.
        if (grantResults.fold(true) { acc, i -> acc && i == PackageManager.PERMISSION_GRANTED }) {
            if (!binding.cameraView.isOpened) binding.cameraView.open()
        }
    }

}
