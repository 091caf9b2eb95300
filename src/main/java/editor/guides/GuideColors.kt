package editor.guides

import com.welleno.android.R

/** Colour resources of the snap guide lines. */
object GuideColors {
    val centerLine = R.color.editorGuideCenterLine
    val rotationLine = R.color.editorGuideRotationLine
    val boundsLine = R.color.editorGuideBoundsLine
}
