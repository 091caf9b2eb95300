/*
 * Runs one GL pass that applies the color adjustment settings to a source texture. doOperation
 * fetches the source and returns it untouched when the settings hold only defaults. Otherwise it
 * renders the source through the adjust program into a reused framebuffer texture. Gamma,
 * temperature and the tone values go in as separate uniforms, while applyAdjustments folds
 * saturation, exposure, contrast and brightness into one color matrix uniform.
 */
package ly.img.android.pesdk.backend.operator.rox

import android.graphics.ColorMatrix
import javax.microedition.khronos.opengles.GL10
import ly.img.android.pesdk.backend.model.state.ColorAdjustmentSettings
import ly.img.android.pesdk.utils.ColorMatrixUtils
import programs.GlProgramAdjust
import render.MutableRequest
import render.RenderRequest
import textures.GlFrameBufferTexture
import app.ui.canvas.RenderMatrix

/**
 * Applies the [ColorAdjustmentSettings] to the input texture.
 *
 * @see GlProgramAdjust
 */
internal class RoxAdjustOperation : RoxGlOperation() {
    override val estimatedMemoryConsumptionFactor = 1f
    private val adjustProgram by SetupInit { GlProgramAdjust() }
    private val frameBufferTexture by SetupInit {
        GlFrameBufferTexture().also {
            it.setFilter(GL10.GL_LINEAR)
        }
    }

    /**
     * Resolved on first use inside doOperation, so the state handler must be bound before the
     * first render.
     */
    private val settings: ColorAdjustmentSettings by lazy {
        this.stateHandler.getStateModel(ColorAdjustmentSettings::class.java)
    }

    /**
     * Reused for every render; applyAdjustments resets it before each fill.
     */
    private val colorMatrix = ColorMatrix()

    override fun doOperation(requested: RenderRequest): RenderMatrix {
        val request = MutableRequest.obtainFrom(requested)
        val texture = requestSourceAsTexture(request)
        // The request is recycled once the source texture is obtained, and only texture is used
        // after this.
        request.recycle()

        if (!settings.hasNonDefaults()) {
            return texture
        }
        val result = frameBufferTexture
        // The output takes the input's size. The same frameBufferTexture object is returned on
        // each call, so the next render replaces its contents.
        result.changeSize(texture)
        try {
            result.startRecord(true, 0)
            adjustProgram.apply {
                useProgram()
                setUniformImage(texture)
                setUniformGamma(settings.gamma)
                setUniformTemperature(settings.temperature)
                setUniformShadows(settings.shadows)
                setUniformHighlights(settings.highlights)
                setUniformWhites(settings.whites)
                setUniformBlacks(settings.blacks)
                applyAdjustments(settings, colorMatrix).let {
                    setUniformColorMatrix(it)
                }
                blit()
            }
        } catch (e: Exception) {
            // A failing pass is only logged: stopRecord still runs and result is still returned.
            e.printStackTrace()
        } finally {
            result.stopRecord()
        }

        return result
    }


    override fun flagAsDirty() {
        super.flagAsDirty()
    }

    /**
     * Resets [colorMatrix] and fills it with the color matrix adjustments of [settings].
     */
    fun applyAdjustments(settings: ColorAdjustmentSettings, colorMatrix: ColorMatrix): ColorMatrix {
        colorMatrix.reset()
        val saturation = settings.saturation
        val contrast = settings.contrast
        val exposure = settings.exposure
        val brightness = settings.brightness
        // postConcat places each new matrix after the current one, so saturation applies first,
        // then exposure, contrast and brightness.
        colorMatrix.postConcat(ColorMatrixUtils.saturationMatrix(saturation))
        colorMatrix.postConcat(ColorMatrixUtils.exposureMatrix(exposure))
        colorMatrix.postConcat(ColorMatrixUtils.contrastMatrix(contrast))
        colorMatrix.postConcat(ColorMatrixUtils.brightnessMatrix(brightness))
        return colorMatrix
    }

}
